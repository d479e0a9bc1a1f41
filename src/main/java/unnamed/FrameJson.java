/*
 * Gson-mapped frame of a page, holding only the frame image path.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A page's frame: the path of the frame image drawn over the page.
 */
public class FrameJson implements Serializable, Cloneable {
    @SerializedName("frame_image")
    @Expose
    private String frameImage;

    public String getFrameImage() {
        return this.frameImage;
    }

    public void setFrameImage(String frameImage) {
        this.frameImage = frameImage;
    }

    @Override
    public FrameJson clone() {
        // A shallow copy is enough because the only field is an immutable String.
        try {
            return (FrameJson) super.clone();
        } catch (CloneNotSupportedException e) {
            // This cannot happen, since the class implements Cloneable.
            throw new AssertionError(e);
        }
    }

    @Override
    public String toString() {
        return "FrameJson{frameImage='" + frameImage + "'}";
    }
}
