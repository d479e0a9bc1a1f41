/*
 * Holds one page background as two Gson-mapped strings, background_color and background_image, and
 * can be serialized or cloned. Both fields may be null, for example when a key is absent from the
 * JSON.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A page's background: a colour (#rrggbb) or an image path.
 */
public class BackgroundJson implements Serializable, Cloneable {
    @SerializedName("background_color")
    @Expose
    private String backgroundColor;
    @SerializedName("background_image")
    @Expose
    private String backgroundImage;

    public String getBackgroundColor() {
        return this.backgroundColor;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public String getBackgroundImage() {
        return this.backgroundImage;
    }

    public void setBackgroundImage(String backgroundImage) {
        this.backgroundImage = backgroundImage;
    }

    @Override
    public BackgroundJson clone() {
        try {
            // super.clone() copies the two field references. Both fields are immutable Strings, so
            // the copy and the original share nothing that either one can change.
            return (BackgroundJson) super.clone();
        } catch (CloneNotSupportedException e) {
            // The class implements Cloneable, so this exception cannot occur here. It is wrapped
            // in an AssertionError so that clone() need not declare it.
            throw new AssertionError(e);
        }
    }

    @Override
    public String toString() {
        // A null field prints as the word null, for example backgroundImage='null'.
        return "BackgroundJson{backgroundColor='" + backgroundColor + "', backgroundImage='" + backgroundImage + "'}";
    }
}
