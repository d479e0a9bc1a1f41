/*
 * Gson model of one pictogram sticker, read from and written to a design's JSON under the names in
 * each @SerializedName. Plain getters and setters expose every field, and clone returns a shallow
 * field-by-field copy.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A pictogram sticker of a design: its icon image, place, size and angle.
 */
public class PictogramStickerJson implements Serializable, Cloneable {
    /**
     * id and iconImage have no default, so they stay null when their keys are missing.
     */
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("icon_image")
    @Expose
    private String iconImage;
    /**
     * Position, size and angle start at zero. When Gson builds the object through its default
     * constructor, a missing key keeps this 0, but an explicit null in the JSON still overwrites
     * it.
     */
    @SerializedName("xPos")
    @Expose
    private Float xPos = 0f;
    @SerializedName("yPos")
    @Expose
    private Float yPos = 0f;
    @SerializedName("width")
    @Expose
    private Float width = 0f;
    @SerializedName("height")
    @Expose
    private Float height = 0f;
    /**
     * Angle is a Double, while position and size are Floats.
     */
    @SerializedName("angle")
    @Expose
    private Double angle = 0.0;

    public Integer getId() {
        return this.id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getIconImage() {
        return this.iconImage;
    }

    public void setIconImage(String iconImage) {
        this.iconImage = iconImage;
    }

    public Float getXPos() {
        return this.xPos;
    }

    public void setXPos(Float xPos) {
        this.xPos = xPos;
    }

    public Float getYPos() {
        return this.yPos;
    }

    public void setYPos(Float yPos) {
        this.yPos = yPos;
    }

    public Float getWidth() {
        return this.width;
    }

    public void setWidth(Float width) {
        this.width = width;
    }

    public Float getHeight() {
        return this.height;
    }

    public void setHeight(Float height) {
        this.height = height;
    }

    public Double getAngle() {
        return this.angle;
    }

    public void setAngle(Double angle) {
        this.angle = angle;
    }

    /**
     * Every field is an immutable box or a String, so the shallow copy shares nothing that can
     * change under it. Because the class implements Cloneable, super.clone() succeeds here.
     */
    @Override
    public PictogramStickerJson clone() throws CloneNotSupportedException {
        return (PictogramStickerJson) super.clone();
    }

    @Override
    public String toString() {
        // Prints every field, with null values shown as "null".
        return "PictogramStickerJson{" + "id=" + this.id + ", " + "iconImage=" + this.iconImage + ", " + "xPos=" + this.xPos + ", " + "yPos=" + this.yPos + ", " + "width=" + this.width + ", " + "height=" + this.height + ", " + "angle=" + this.angle + "}";
    }
}
