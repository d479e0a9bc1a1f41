/*
 * Gson-mapped value of one form field; because icon is typed Object, Gson keeps whatever JSON
 * shape the icon has.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A value the user typed into a template field: the field's key and type, the text and an optional icon.
 */
public class FormValue implements Serializable, Cloneable {
    @SerializedName("key")
    @Expose
    private String key;
    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("text")
    @Expose
    private String text;
    @SerializedName("icon")
    @Expose
    private Object icon;

    public String getKey() {
        return this.key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getType() {
        return this.type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getText() {
        return this.text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public Object getIcon() {
        return this.icon;
    }

    public void setIcon(Object icon) {
        this.icon = icon;
    }

    @Override
    public FormValue clone() throws CloneNotSupportedException {
        return (FormValue) super.clone();
    }

    @Override
    public String toString() {
        // Fields are printed raw, so null values show as "null".
        return "FormValue{" + "key=" + this.key + ", " + "type=" + this.type + ", " + "text=" + this.text + ", " + "icon=" + this.icon + "}";
    }
}
