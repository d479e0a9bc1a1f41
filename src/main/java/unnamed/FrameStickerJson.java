/*
 * Gson model for one sticker placed in a frame. It holds the sticker's position, size, angle,
 * color, opacity, visibility and lock flags, and a nine-float values array, plus filter and image
 * adjustment settings and a separate image size, position and angle. clone() makes an independent
 * copy of the values array. setAllValues overwrites this object from another one but shares that
 * array and the drawable. toString dumps every field for logging.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Arrays;

public class FrameStickerJson implements Serializable, Cloneable {

    @SerializedName("id")
    @Expose
    private Integer id;

    @SerializedName("xPos")
    @Expose
    private Float xPos;

    @SerializedName("yPos")
    @Expose
    private Float yPos;

    @SerializedName("image_sticker_image")
    @Expose
    private String stickerImage;

    /**
     * A Double, unlike the Float image angle; setAllValues turns a NaN here into 0.0.
     */
    @SerializedName("angle")
    @Expose
    private Double angle = 0.0;

    @SerializedName("height")
    @Expose
    private Float height;

    @SerializedName("width")
    @Expose
    private Float width;

    /**
     * Starts as an empty string, not null.
     */
    @SerializedName("color")
    @Expose
    private String color = "";

    /**
     * Boxed Booleans start false (true for visibility) but can still be set to null through their
     * setters.
     */
    @SerializedName("isStickerColorChange")
    @Expose
    private Boolean isStickerColorChange=false;

    @SerializedName("opacity")
    @Expose
    private Integer opacity=100;

    @SerializedName("isReEdited")
    @Expose
    private Boolean isReEdited = false;

    @SerializedName("status")
    @Expose
    private Integer status;

    @SerializedName("isStickerVisible")
    @Expose
    private Boolean isStickerVisible = true;

    @SerializedName("isStickerLock")
    @Expose
    private Boolean isStickerLock = false;

    /**
     * Each instance gets its own nine-element array of zeros. clone copies it, while setAllValues
     * and setValues share the given array.
     */
    @SerializedName("values")
    @Expose
    private float[] values = new float[9];

    @SerializedName("is_round")
    @Expose
    private Integer isRound;

    @SerializedName("isScaleType")
    @Expose
    private  Integer isScaleType=1;

    /**
     * Held by reference: neither clone nor setAllValues copies the drawable itself.
     */
    @SerializedName("drawable")
    @Expose
    private Drawable drawable;

    @SerializedName("blur_value")
    @Expose
    private Float blurValue =0F;

    @SerializedName("blend_filter")
    @Expose
    private String blendFilter;

    @SerializedName("filter_name")
    @Expose
    private String filterName ="";

    /**
     * Defaults to -1; a source object can still carry null here, see setFilterValue.
     */
    @SerializedName("filter_value")
    @Expose
    private Integer filterValue =-1;

    /**
     * Brightness through sharpness default to 50, highlights to 100 and vignette to 0. These are
     * the values left for keys missing from the JSON.
     */
    @SerializedName("brightness")
    @Expose
    private Float brightness = 50F;

    @SerializedName("contrast")
    @Expose
    private Float contrast = 50F;

    @SerializedName("exposure")
    @Expose
    private Float exposure = 50F;

    @SerializedName("saturation")
    @Expose
    private Float saturation = 50F;

    @SerializedName("warmth")
    @Expose
    private Float warmth = 50F;

    @SerializedName("sharpness")
    @Expose
    private Float sharpness  = 50F;

    @SerializedName("highlights")
    @Expose
    private Float highlights = 100F;

    @SerializedName("vignette")
    @Expose
    private Float vignette = 0F;

    /**
     * These image fields are separate from the sticker's own size, position and angle and start
     * null.
     */
    @SerializedName("image_height")
    @Expose
    private Float imageHeight;

    @SerializedName("image_width")
    @Expose
    private Float imageWidth;

    @SerializedName("image_xPos")
    @Expose
    private Float imageXPos;

    @SerializedName("image_yPos")
    @Expose
    private Float imageYPos;

    @SerializedName("image_angle")
    @Expose
    private Float imageAngle;

    /**
     * Gson can build objects through this no-arg constructor, so the field initializers above
     * supply the defaults for keys absent from the JSON.
     */
    public FrameStickerJson() {
    }

    /**
     * Sets only id; every other field keeps its initializer default.
     */
    public FrameStickerJson(Integer id) {
        this.id = id;
    }



    /**
     * super.clone() already copies every field shallowly, including the visibility and lock flags
     * not named below. The assignments that follow repeat that copy, and only values gets a new
     * array. Because the class implements Cloneable, CloneNotSupportedException is not thrown
     * here.
     */
    @Override
    public FrameStickerJson clone() throws CloneNotSupportedException {
        FrameStickerJson clone = (FrameStickerJson) super.clone();

        clone.id = id;
        clone.xPos = xPos;
        clone.yPos = yPos;
        clone.stickerImage = stickerImage;
        clone.angle = angle;
        clone.isRound = isRound;
        clone.height = height;
        clone.width = width;
        clone.imageWidth = imageWidth;
        clone.imageHeight = imageHeight;
        clone.imageXPos = imageXPos;
        clone.imageYPos = imageYPos;
        clone.imageAngle = imageAngle;
        clone.opacity = opacity;
        clone.color = color;
        clone.isStickerColorChange = isStickerColorChange;
        clone.isScaleType = isScaleType;
        clone.isReEdited = isReEdited;
        clone.status = status;
        // values must not be null or this throws NullPointerException. The copied array lets the
        // clone's values change without affecting this object.
        clone.values = values.clone();
        clone.drawable = drawable;
        clone.blurValue = blurValue;
        clone.blendFilter = blendFilter;
        clone.filterName = filterName;
        clone.filterValue = filterValue;
        clone.brightness = brightness;
        clone.contrast = contrast;
        clone.exposure = exposure;
        clone.saturation = saturation;
        clone.warmth = warmth;
        clone.sharpness = sharpness;
        clone.highlights = highlights;
        clone.vignette = vignette;

        return clone;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Float getXPos() {
        return xPos;
    }

    public void setXPos(Float xPos) {
        this.xPos = xPos;
    }

    public Float getYPos() {
        return yPos;
    }

    public void setYPos(Float yPos) {
        this.yPos = yPos;
    }

    public String getStickerImage() {
        return stickerImage;
    }

    public void setStickerImage(String stickerImage) {
        this.stickerImage = stickerImage;
    }

    public Double getAngle() {
        return angle;
    }

    public void setAngle(Double angle) {
        this.angle = angle;
    }

    public Float getHeight() {
        return height;
    }

    public void setHeight(Float height) {
        this.height = height;
    }

    public Float getWidth() {
        return width;
    }

    public void setWidth(Float width) {
        this.width = width;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public Boolean getStickerColorChange() {
        return isStickerColorChange;
    }

    public void setStickerColorChange(Boolean stickerColorChange) {
        isStickerColorChange = stickerColorChange;
    }

    public Integer getOpacity() {
        return opacity;
    }

    public void setOpacity(Integer opacity) {
        this.opacity = opacity;
    }

    public Boolean getReEdited() {
        return isReEdited;
    }

    public void setReEdited(Boolean reEdited) {
        isReEdited = reEdited;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Boolean getStickerVisible() {
        return isStickerVisible;
    }

    public void setStickerVisible(Boolean stickerVisible) {
        isStickerVisible = stickerVisible;
    }

    public Boolean getStickerLock() {
        return isStickerLock;
    }

    public void setStickerLock(Boolean stickerLock) {
        isStickerLock = stickerLock;
    }

    /**
     * Returns the stored array itself, so writing into it changes this sticker directly.
     */
    public float[] getValues() {
        return values;
    }

    /**
     * Stores the given array reference without copying it.
     */
    public void setValues(float[] values) {
        this.values = values;
    }

    public Drawable getDrawable() {
        return drawable;
    }

    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
    }

   public Float getImageHeight() {
        return imageHeight;
    }

    public void setImageHeight(Float imageHeight) {
        this.imageHeight = imageHeight;
    }

    public Float getImageWidth() {
        return imageWidth;
    }

    public void setImageWidth(Float imageWidth) {
        this.imageWidth = imageWidth;
    }

    public Float getImageXPos() {
        return imageXPos;
    }

    public void setImageXPos(Float imageXPos) {
        this.imageXPos = imageXPos;
    }

    public Float getImageYPos() {
        return imageYPos;
    }

    public void setImageYPos(Float imageYPos) {
        this.imageYPos = imageYPos;
    }

    public Float getImageAngle() {
        return imageAngle;
    }

    public void setImageAngle(Float imageAngle) {
        this.imageAngle = imageAngle;
    }

    public Integer getIsRound() {
        return isRound;
    }

    public void setIsRound(Integer isRound) {
        this.isRound = isRound;
    }

    public Integer getIsScaleType() {
        return isScaleType;
    }

    public void setIsScaleType(Integer isScaleType) {
        this.isScaleType = isScaleType;
    }

    public Float getBlurValue() {
        return blurValue;
    }

    public void setBlurValue(Float blurValue) {
        this.blurValue = blurValue;
    }

    public String getBlendFilter() {
        return blendFilter;
    }

    public void setBlendFilter(String blendFilter) {
        this.blendFilter = blendFilter;
    }

    public String getFilterName() {
        return filterName;
    }

    public void setFilterName(String filterName) {
        this.filterName = filterName;
    }

    public Integer getFilterValue() {
        return filterValue;
    }

    /**
     * This takes a primitive int, so setAllValues assigns the field directly to keep a null
     * filterValue from the source.
     */
    public void setFilterValue(int filterValue) {
        this.filterValue = filterValue;
    }

    public Float getBrightness() {
        return brightness;
    }

    public void setBrightness(Float brightness) {
        this.brightness = brightness;
    }

    public Float getContrast() {
        return contrast;
    }

    public void setContrast(Float contrast) {
        this.contrast = contrast;
    }

    public Float getExposure() {
        return exposure;
    }

    public void setExposure(Float exposure) {
        this.exposure = exposure;
    }

    public Float getSaturation() {
        return saturation;
    }

    public void setSaturation(Float saturation) {
        this.saturation = saturation;
    }

    public Float getWarmth() {
        return warmth;
    }

    public void setWarmth(Float warmth) {
        this.warmth = warmth;
    }

    public Float getSharpness() {
        return sharpness;
    }

    public void setSharpness(Float sharpness) {
        this.sharpness = sharpness;
    }

    public Float getHighlights() {
        return highlights;
    }

    public void setHighlights(Float highlights) {
        this.highlights = highlights;
    }

    public Float getVignette() {
        return vignette;
    }

    public void setVignette(Float vignette) {
        this.vignette = vignette;
    }

    /**
     * Copies obj's fields into this object one by one, except isStickerVisible and isStickerLock,
     * which keep this object's current values. Boxed numbers and strings are shared references,
     * which is harmless since they are immutable, but drawable and the values array end up shared
     * between the two objects.
     */
    public void setAllValues(FrameStickerJson obj) {

        setId(obj.getId());
        setXPos(obj.getXPos());
        setYPos(obj.getYPos());
        setStickerImage(obj.getStickerImage());

        // Unboxing here means obj's angle must not be null, or a NullPointerException is thrown. A
        // NaN angle is stored as 0.0, while any other value, infinity included, passes through
        // unchanged.
        double temp_angle = obj.getAngle();
        if(Double.isNaN(temp_angle)){
            temp_angle = 0.0;
        }

        setAngle(temp_angle);
        setIsRound(obj.getIsRound());
        setHeight(obj.getHeight());
        setWidth(obj.getWidth());
        setImageWidth(obj.getImageWidth());
        setImageHeight(obj.getImageHeight());
        setImageXPos(obj.getImageXPos());
        setImageYPos(obj.getImageYPos());
        setImageAngle(obj.getImageAngle());

        setOpacity(obj.getOpacity());
        setColor(obj.getColor());
        setStickerColorChange(obj.getStickerColorChange());
        setReEdited(obj.getReEdited());
        setStatus(obj.getStatus());
        setIsScaleType(obj.getIsScaleType());

        setDrawable(obj.getDrawable());
        // No copy is made, so after this both stickers write to one values array; clone copies it
        // instead.
        setValues(obj.getValues());

        setBlurValue(obj.getBlurValue());
        setBlendFilter(obj.getBlendFilter());
        setFilterName(obj.getFilterName());
        this.filterValue = obj.getFilterValue();
        setBrightness(obj.getBrightness());
        setContrast(obj.getContrast());
        setExposure(obj.getExposure());
        setSaturation(obj.getSaturation());
        setWarmth(obj.getWarmth());
        setSharpness(obj.getSharpness());
        setHighlights(obj.getHighlights());
        setVignette(obj.getVignette());
    }



    /**
     * The output begins with FrameImageStickerJson, and its image size keys differ from the field
     * names: imageHeight prints as imageScaleY and imageWidth as imageScaleX.
     */
    @Override
    public String toString() {
        return "FrameImageStickerJson{" +
                "id=" + id +
                ", xPos=" + xPos +
                ", yPos=" + yPos +
                ", stickerImage='" + stickerImage + '\'' +
                ", angle=" + angle +
                ", height=" + height +
                ", width=" + width +
                ", color='" + color + '\'' +
                ", isStickerColorChange=" + isStickerColorChange +
                ", opacity=" + opacity +
                ", isReEdited=" + isReEdited +
                ", status=" + status +
                ", drawable=" + drawable +
                ", isStickerVisible=" + isStickerVisible +
                ", isStickerLock=" + isStickerLock +
                ", values=" + Arrays.toString(values) +
                ", isRound=" + isRound +
                ", isScaleType=" + isScaleType +
                ", blurValue=" + blurValue +
                ", blendFilter='" + blendFilter + '\'' +
                ", filterName='" + filterName + '\'' +
                ", filterValue=" + filterValue +
                ", brightness=" + brightness +
                ", contrast=" + contrast +
                ", exposure=" + exposure +
                ", saturation=" + saturation +
                ", warmth=" + warmth +
                ", sharpness=" + sharpness +
                ", highlights=" + highlights +
                ", vignette=" + vignette +
                ", imageScaleY=" + imageHeight +
                ", imageScaleX=" + imageWidth +
                ", imageXPos=" + imageXPos +
                ", imageYPos=" + imageYPos +
                ", imageAngle=" + imageAngle +
                '}';
    }

}
