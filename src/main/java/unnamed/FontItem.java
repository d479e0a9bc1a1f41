/*
 * Gson maps each field to the JSON key named in its SerializedName. Every field also carries
 * Expose, so none is dropped when Gson keeps only exposed fields. The limits (max_char, size,
 * max_width, max_lines) are held as text, so any code that uses them must parse them first. The
 * three flags start false, and that value holds when the JSON lacks the key. clone gives a
 * field-by-field copy, and toString prints every field.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A text field of an infographic template: its key, type, caption and limits, and the font it is drawn with (a stored font path, or one the user added that may still need uploading).
 */
public class FontItem implements Serializable, Cloneable {
    /**
     * A wrapper type, so an id missing from the JSON stays null rather than becoming 0.
     */
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("key")
    @Expose
    private String key;
    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("caption")
    @Expose
    private String caption;
    @SerializedName("is_heading")
    @Expose
    private Boolean heading = false;
    /**
     * Held as text: a value such as "20" must be parsed before it can be compared as a number.
     */
    @SerializedName("max_char")
    @Expose
    private String maxChar;
    @SerializedName("size")
    @Expose
    private String size;
    @SerializedName("max_width")
    @Expose
    private String maxWidth;
    @SerializedName("max_lines")
    @Expose
    private String maxLines;
    @SerializedName("font_name")
    @Expose
    private String fontName;
    @SerializedName("font_path")
    @Expose
    private String fontPath;
    @SerializedName("uuid_font")
    @Expose
    private String uuidFont;
    /**
     * Marks a font taken from the user's own fonts rather than a stored path.
     */
    @SerializedName("is_selected_from_my_font")
    @Expose
    private Boolean selectedFromMyFont = false;
    /**
     * Stays true until the user-added font has been uploaded.
     */
    @SerializedName("need_to_upload")
    @Expose
    private Boolean needToUpload = false;

    public Integer getId() {
        return this.id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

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

    public String getCaption() {
        return this.caption;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    /**
     * Returns the wrapper itself, so a caller that unboxes it to boolean throws if
     * setHeading(null) was called.
     */
    public Boolean isHeading() {
        return this.heading;
    }

    public void setHeading(Boolean heading) {
        this.heading = heading;
    }

    public String getMaxChar() {
        return this.maxChar;
    }

    public void setMaxChar(String maxChar) {
        this.maxChar = maxChar;
    }

    public String getSize() {
        return this.size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getMaxWidth() {
        return this.maxWidth;
    }

    public void setMaxWidth(String maxWidth) {
        this.maxWidth = maxWidth;
    }

    public String getMaxLines() {
        return this.maxLines;
    }

    public void setMaxLines(String maxLines) {
        this.maxLines = maxLines;
    }

    public String getFontName() {
        return this.fontName;
    }

    public void setFontName(String fontName) {
        this.fontName = fontName;
    }

    public String getFontPath() {
        return this.fontPath;
    }

    public void setFontPath(String fontPath) {
        this.fontPath = fontPath;
    }

    public String getUuidFont() {
        return this.uuidFont;
    }

    public void setUuidFont(String uuidFont) {
        this.uuidFont = uuidFont;
    }

    public Boolean isSelectedFromMyFont() {
        return this.selectedFromMyFont;
    }

    public void setIsSelectedFromMyFont(Boolean selectedFromMyFont) {
        this.selectedFromMyFont = selectedFromMyFont;
    }

    public Boolean isNeedToUpload() {
        return this.needToUpload;
    }

    public void setNeedToUpload(Boolean needToUpload) {
        this.needToUpload = needToUpload;
    }

    @Override
    public FontItem clone() throws CloneNotSupportedException {
        return (FontItem) super.clone();
    }

    @Override
    public String toString() {
        // A null field prints as "null", so a missing value shows up in logs.
        return "FontItem{" + "id=" + this.id + ", " + "key=" + this.key + ", " + "type=" + this.type + ", " + "caption=" + this.caption + ", " + "heading=" + this.heading + ", " + "maxChar=" + this.maxChar + ", " + "size=" + this.size + ", " + "maxWidth=" + this.maxWidth + ", " + "maxLines=" + this.maxLines + ", " + "fontName=" + this.fontName + ", " + "fontPath=" + this.fontPath + ", " + "uuidFont=" + this.uuidFont + ", " + "selectedFromMyFont=" + this.selectedFromMyFont + ", " + "needToUpload=" + this.needToUpload + "}";
    }
}
