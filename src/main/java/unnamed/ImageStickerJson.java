/*
 * Holds one image sticker as Gson reads and writes it: each saved field carries @Expose and the
 * JSON key it maps to, and the loaded drawable stays in memory only. The getters and setters read
 * and write the fields directly, with no checks. Extra setter overloads take primitives or a
 * drawable's constant state. clone gives a copy whose matrix values can be changed on their own,
 * and toString prints every saved field.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * An image sticker of a design: its image file, place, size, angle, opacity and matrix values; the loaded drawable is kept with it but not saved.
 */
public class ImageStickerJson implements Serializable, Cloneable {
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("xPos")
    @Expose
    private Float xPos = 0f;
    @SerializedName("yPos")
    @Expose
    private Float yPos = 0f;
    @SerializedName("image_sticker_image")
    @Expose
    private String imageStickerImage;
    @SerializedName("angle")
    @Expose
    private Double angle = 0.0;
    @SerializedName("width")
    @Expose
    private Float width = 0f;
    @SerializedName("height")
    @Expose
    private Float height = 0f;
    @SerializedName("opacity")
    @Expose
    private Integer opacity = 100;
    @SerializedName("isReEdited")
    @Expose
    private Boolean reEdited = false;
    @SerializedName("isStickerVisible")
    @Expose
    private Boolean stickerVisible = true;
    @SerializedName("isStickerLock")
    @Expose
    private Boolean stickerLock = false;
    /**
     * Starts as nine zeros; setValues takes any array, null included, which clone and toString
     * both handle.
     */
    @SerializedName("values")
    @Expose
    private float[] values = new float[9];
    /**
     * Being transient, this field is skipped by Java serialization, and by Gson's default
     * exclusion of transient fields.
     */
    private transient Drawable drawable;

    public Integer getId() {
        return this.id;
    }

    public void setId(Integer id) {
        this.id = id;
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

    public String getImageStickerImage() {
        return this.imageStickerImage;
    }

    public void setImageStickerImage(String imageStickerImage) {
        this.imageStickerImage = imageStickerImage;
    }

    public Double getAngle() {
        return this.angle;
    }

    public void setAngle(Double angle) {
        this.angle = angle;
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

    public Integer getOpacity() {
        return this.opacity;
    }

    public void setOpacity(Integer opacity) {
        this.opacity = opacity;
    }

    public Boolean getReEdited() {
        return this.reEdited;
    }

    public void setReEdited(Boolean reEdited) {
        this.reEdited = reEdited;
    }

    public Boolean getStickerVisible() {
        return this.stickerVisible;
    }

    public void setStickerVisible(Boolean stickerVisible) {
        this.stickerVisible = stickerVisible;
    }

    public Boolean getStickerLock() {
        return this.stickerLock;
    }

    public void setStickerLock(Boolean stickerLock) {
        this.stickerLock = stickerLock;
    }

    /**
     * Returns the live array, so writing into it changes this sticker's saved values.
     */
    public float[] getValues() {
        return this.values;
    }

    public void setValues(float[] values) {
        this.values = values;
    }

    public Drawable getDrawable() {
        return this.drawable;
    }

    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
    }

    /**
     * A call with a plain int, such as setOpacity(80), picks this overload over
     * setOpacity(Integer); both store the same value.
     */
    public void setOpacity(int opacity) {
        this.opacity = opacity;
    }

    public void setAngle(double angle) {
        this.angle = angle;
    }

    /**
     * newDrawable builds a separate drawable from the shared state, so this sticker's instance can
     * be changed without changing the source; a null state clears the drawable.
     */
    public void setDrawable(Drawable.ConstantState state) {
        this.drawable = state != null ? state.newDrawable() : null;
    }

    @Override
    public ImageStickerJson clone() throws CloneNotSupportedException {
        // super.clone copies each field by reference; strings and boxed numbers cannot change, but
        // the drawable stays shared with the original.
        ImageStickerJson copy = (ImageStickerJson) super.clone();
        // Copying the array keeps a matrix change on the copy from moving the original sticker.
        copy.values = this.values != null ? this.values.clone() : null;
        return copy;
    }

    @Override
    public String toString() {
        // Arrays.toString prints the array's contents, or "null" when there is no array; the
        // drawable is left out.
        return "ImageStickerJson{" + "id=" + this.id + ", " + "xPos=" + this.xPos + ", " + "yPos=" + this.yPos + ", " + "imageStickerImage=" + this.imageStickerImage + ", " + "angle=" + this.angle + ", " + "width=" + this.width + ", " + "height=" + this.height + ", " + "opacity=" + this.opacity + ", " + "reEdited=" + this.reEdited + ", " + "stickerVisible=" + this.stickerVisible + ", " + "stickerLock=" + this.stickerLock + ", " + "values=" + java.util.Arrays.toString(this.values) + "}";
    }
}
