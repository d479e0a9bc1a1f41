/*
 * Holds one sticker of a design as a Gson-mapped record: each @Expose field is bound to the JSON
 * key named in its @SerializedName, and the field initialisers give the values a key keeps when it
 * is absent from the JSON. The getters and setters only read and write the fields, with no checks,
 * so nulls and out-of-range numbers pass straight through. The Android Drawable is transient, so
 * neither Gson nor Java serialisation carries it. clone gives a copy whose matrix array is
 * separate while every other reference stays shared, and toString prints most fields for logging.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A sticker of a design: its image and mask, place, size, angles, colours, shadow, filters and matrix values.
 */
public class StickerJson implements Serializable, Cloneable {
    /**
     * Boxed and without an initialiser, so it is null until it is set or read from JSON.
     */
    @SerializedName("id")
    @Expose
    private Integer id;
    /**
     * -1 is kept only when the JSON has no sticker_index key; a present key, even an explicit
     * null, replaces it, because Gson writes null into boxed fields.
     */
    @SerializedName("sticker_index")
    @Expose
    private Integer stickerIndex = -1;
    /**
     * Defaults to 0 when the key is missing.
     */
    @SerializedName("sticker_type")
    @Expose
    private Integer stickerType = 0;
    /**
     * Position and size start at 0f, but being boxed they can still become null from a JSON null,
     * so code that unboxes them must allow for that.
     */
    @SerializedName("xPos")
    @Expose
    private Float xPos = 0f;
    @SerializedName("yPos")
    @Expose
    private Float yPos = 0f;
    /**
     * Image and mask references are stored exactly as given in the JSON and are null when absent;
     * their form is not checked here.
     */
    @SerializedName("sticker_image")
    @Expose
    private String stickerImage;
    @SerializedName("mask_image")
    @Expose
    private String maskImage;
    @SerializedName("width")
    @Expose
    private Float width = 0f;
    @SerializedName("height")
    @Expose
    private Float height = 0f;
    /**
     * angle starts at 0.0 and xAngle and yAngle at 0d; all three are Double, so the JSON numbers
     * are read as doubles.
     */
    @SerializedName("angle")
    @Expose
    private Double angle = 0.0;
    @SerializedName("x_angle")
    @Expose
    private Double xAngle = 0d;
    @SerializedName("y_angle")
    @Expose
    private Double yAngle = 0d;
    /**
     * Colours are kept as strings; both this and the mask colour default to an empty string rather
     * than null.
     */
    @SerializedName("color")
    @Expose
    private String color = "";
    @SerializedName("sticker_mask_color")
    @Expose
    private String stickerMaskColor = "";
    /**
     * Nested gradient object, null when the key is absent; clone leaves the copy pointing at the
     * same object.
     */
    @SerializedName("sticker_mask_ob_gradient_color")
    @Expose
    private GradientItem stickerMaskObGradientColor;
    /**
     * Defaults to 100 when absent; no range is enforced here.
     */
    @SerializedName("opacity")
    @Expose
    private Integer opacity = 100;
    /**
     * The six shadow fields have no initialisers, so a sticker read without shadow keys has all of
     * them null, and getShadowEnable can then return null rather than false.
     */
    @SerializedName("shadow_color")
    @Expose
    private String shadowColor;
    @SerializedName("shadow_radius")
    @Expose
    private Float shadowRadius;
    @SerializedName("shadow_opacity")
    @Expose
    private Integer shadowOpacity;
    @SerializedName("shadow_enable")
    @Expose
    private Boolean shadowEnable;
    @SerializedName("shadow_width")
    @Expose
    private Float shadowWidth;
    @SerializedName("shadow_height")
    @Expose
    private Float shadowHeight;
    /**
     * filterName defaults to an empty string and filterValue to 100 when their keys are absent.
     */
    @SerializedName("filter_name")
    @Expose
    private String filterName = "";
    @SerializedName("filter_value")
    @Expose
    private Integer filterValue = 100;
    /**
     * The adjustment values from brightness through blurValue start as null, and a null here is
     * not the same as 0.
     */
    @SerializedName("brightness")
    @Expose
    private Float brightness;
    @SerializedName("contrast")
    @Expose
    private Float contrast;
    @SerializedName("exposure")
    @Expose
    private Float exposure;
    @SerializedName("saturation")
    @Expose
    private Float saturation;
    @SerializedName("warmth")
    @Expose
    private Float warmth;
    @SerializedName("sharpness")
    @Expose
    private Float sharpness;
    @SerializedName("highlights")
    @Expose
    private Float highlights;
    @SerializedName("vignette")
    @Expose
    private Float vignette;
    @SerializedName("blur_value")
    @Expose
    private Float blurValue;
    /**
     * Null when no blend_filter key was read.
     */
    @SerializedName("blend_filter")
    @Expose
    private String blendFilter;
    /**
     * Nine floats, the length of a 3×3 matrix; a JSON array of another length, or null, is stored
     * as given.
     */
    @SerializedName("values")
    @Expose
    private float[] values = new float[9];
    /**
     * Visible and unlocked by default; both flags are boxed, so a JSON null leaves them null.
     */
    @SerializedName("isStickerVisible")
    @Expose
    private Boolean stickerVisible = true;
    @SerializedName("isStickerLock")
    @Expose
    private Boolean stickerLock = false;
    /**
     * The drawing and flip flags are primitive booleans defaulting to false, so their getters
     * never return null.
     */
    @SerializedName("is_drawing_sticker")
    @Expose
    private boolean drawingSticker = false;
    @SerializedName("is_flip_vertical")
    @Expose
    private boolean isFlipVertical = false;
    @SerializedName("is_flip_horizontal")
    @Expose
    private boolean isFlipHorizontal = false;

    public Integer getId() {
        return this.id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getStickerIndex() {
        return this.stickerIndex;
    }

    public void setStickerIndex(Integer stickerIndex) {
        this.stickerIndex = stickerIndex;
    }

    public Integer getStickerType() {
        return this.stickerType;
    }

    public void setStickerType(Integer stickerType) {
        this.stickerType = stickerType;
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

    public String getStickerImage() {
        return this.stickerImage;
    }

    public void setStickerImage(String stickerImage) {
        this.stickerImage = stickerImage;
    }

    public String getMaskImage() {
        return this.maskImage;
    }

    public void setMaskImage(String maskImage) {
        this.maskImage = maskImage;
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

    public Double getXAngle() {
        return this.xAngle;
    }

    public void setXAngle(Double xAngle) {
        this.xAngle = xAngle;
    }

    public Double getYAngle() {
        return this.yAngle;
    }

    public void setYAngle(Double yAngle) {
        this.yAngle = yAngle;
    }

    public String getColor() {
        return this.color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getStickerMaskColor() {
        return this.stickerMaskColor;
    }

    public void setStickerMaskColor(String stickerMaskColor) {
        this.stickerMaskColor = stickerMaskColor;
    }

    public GradientItem getStickerMaskObGradientColor() {
        return this.stickerMaskObGradientColor;
    }

    public void setStickerMaskObGradientColor(GradientItem stickerMaskObGradientColor) {
        this.stickerMaskObGradientColor = stickerMaskObGradientColor;
    }

    public Integer getOpacity() {
        return this.opacity;
    }

    public void setOpacity(Integer opacity) {
        this.opacity = opacity;
    }

    public String getShadowColor() {
        return this.shadowColor;
    }

    public void setShadowColor(String shadowColor) {
        this.shadowColor = shadowColor;
    }

    public Float getShadowRadius() {
        return this.shadowRadius;
    }

    public void setShadowRadius(Float shadowRadius) {
        this.shadowRadius = shadowRadius;
    }

    public Integer getShadowOpacity() {
        return this.shadowOpacity;
    }

    public void setShadowOpacity(Integer shadowOpacity) {
        this.shadowOpacity = shadowOpacity;
    }

    /**
     * Returns the boxed flag; unboxing it in a condition throws NullPointerException when no
     * shadow_enable value was read.
     */
    public Boolean getShadowEnable() {
        return this.shadowEnable;
    }

    public void setShadowEnable(Boolean shadowEnable) {
        this.shadowEnable = shadowEnable;
    }

    public Float getShadowWidth() {
        return this.shadowWidth;
    }

    public void setShadowWidth(Float shadowWidth) {
        this.shadowWidth = shadowWidth;
    }

    public Float getShadowHeight() {
        return this.shadowHeight;
    }

    public void setShadowHeight(Float shadowHeight) {
        this.shadowHeight = shadowHeight;
    }

    public String getFilterName() {
        return this.filterName;
    }

    public void setFilterName(String filterName) {
        this.filterName = filterName;
    }

    public Integer getFilterValue() {
        return this.filterValue;
    }

    public void setFilterValue(Integer filterValue) {
        this.filterValue = filterValue;
    }

    public Float getBrightness() {
        return this.brightness;
    }

    public void setBrightness(Float brightness) {
        this.brightness = brightness;
    }

    public Float getContrast() {
        return this.contrast;
    }

    public void setContrast(Float contrast) {
        this.contrast = contrast;
    }

    public Float getExposure() {
        return this.exposure;
    }

    public void setExposure(Float exposure) {
        this.exposure = exposure;
    }

    public Float getSaturation() {
        return this.saturation;
    }

    public void setSaturation(Float saturation) {
        this.saturation = saturation;
    }

    public Float getWarmth() {
        return this.warmth;
    }

    public void setWarmth(Float warmth) {
        this.warmth = warmth;
    }

    public Float getSharpness() {
        return this.sharpness;
    }

    public void setSharpness(Float sharpness) {
        this.sharpness = sharpness;
    }

    public Float getHighlights() {
        return this.highlights;
    }

    public void setHighlights(Float highlights) {
        this.highlights = highlights;
    }

    public Float getVignette() {
        return this.vignette;
    }

    public void setVignette(Float vignette) {
        this.vignette = vignette;
    }

    public Float getBlurValue() {
        return this.blurValue;
    }

    public void setBlurValue(Float blurValue) {
        this.blurValue = blurValue;
    }

    public String getBlendFilter() {
        return this.blendFilter;
    }

    public void setBlendFilter(String blendFilter) {
        this.blendFilter = blendFilter;
    }

    /**
     * Returns the live array, not a copy, so writing into it changes this sticker's matrix values.
     */
    public float[] getValues() {
        return this.values;
    }

    /**
     * Keeps the caller's array itself, so later changes the caller makes show up here; null is
     * accepted.
     */
    public void setValues(float[] values) {
        this.values = values;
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

    public boolean isDrawingSticker() {
        return this.drawingSticker;
    }

    public void setDrawingSticker(boolean drawingSticker) {
        this.drawingSticker = drawingSticker;
    }

    public boolean getIsFlipVertical() {
        return this.isFlipVertical;
    }

    public void setIsFlipVertical(boolean isFlipVertical) {
        this.isFlipVertical = isFlipVertical;
    }

    public boolean getIsFlipHorizontal() {
        return this.isFlipHorizontal;
    }

    public void setIsFlipHorizontal(boolean isFlipHorizontal) {
        this.isFlipHorizontal = isFlipHorizontal;
    }

    /**
     * is_free is an Integer, not a Boolean, and is null when absent.
     */
    @SerializedName("is_free")
    @Expose
    private Integer isFree;
    /**
     * The JSON key and field are isStickerColorChange, while the accessors are
     * getStickerColorChange and setStickerColorChange.
     */
    @SerializedName("isStickerColorChange")
    @Expose
    private Boolean isStickerColorChange = false;
    @SerializedName("isReEdited")
    @Expose
    private Boolean isReEdited = false;
    /**
     * transient keeps the loaded Drawable out of Gson output and Java serialisation; after either
     * kind of reading it is null until setDrawable is called.
     */
    private transient android.graphics.drawable.Drawable drawable;

    public Integer getIsFree() {
        return this.isFree;
    }

    public void setIsFree(Integer isFree) {
        this.isFree = isFree;
    }

    public Boolean getStickerColorChange() {
        return this.isStickerColorChange;
    }

    public void setStickerColorChange(Boolean stickerColorChange) {
        this.isStickerColorChange = stickerColorChange;
    }

    public Boolean getReEdited() {
        return this.isReEdited;
    }

    public void setReEdited(Boolean reEdited) {
        this.isReEdited = reEdited;
    }

    public android.graphics.drawable.Drawable getDrawable() {
        return this.drawable;
    }

    public void setDrawable(android.graphics.drawable.Drawable drawable) {
        this.drawable = drawable;
    }

    /**
     * Overrides Object.clone with StickerJson as the return type, so callers need no cast.
     */
    @Override
    public StickerJson clone() throws CloneNotSupportedException {
        // Object.clone copies each field's reference, so the gradient item and the drawable are
        // the same objects in both the original and the copy.
        StickerJson copy = (StickerJson) super.clone();
        // Only the matrix array gets its own copy, so editing copy.values leaves the original
        // untouched; a null array stays null.
        copy.values = this.values != null ? this.values.clone() : null;
        return copy;
    }

    @Override
    public String toString() {
        // Builds one line of name=value pairs; values goes through Arrays.toString so the numbers
        // print instead of the array's identity, and isFree, isStickerColorChange, isReEdited and
        // drawable are not included.
        return "StickerJson{" + "id=" + this.id + ", " + "stickerIndex=" + this.stickerIndex + ", " + "stickerType=" + this.stickerType + ", " + "xPos=" + this.xPos + ", " + "yPos=" + this.yPos + ", " + "stickerImage=" + this.stickerImage + ", " + "maskImage=" + this.maskImage + ", " + "width=" + this.width + ", " + "height=" + this.height + ", " + "angle=" + this.angle + ", " + "xAngle=" + this.xAngle + ", " + "yAngle=" + this.yAngle + ", " + "color=" + this.color + ", " + "stickerMaskColor=" + this.stickerMaskColor + ", " + "stickerMaskObGradientColor=" + this.stickerMaskObGradientColor + ", " + "opacity=" + this.opacity + ", " + "shadowColor=" + this.shadowColor + ", " + "shadowRadius=" + this.shadowRadius + ", " + "shadowOpacity=" + this.shadowOpacity + ", " + "shadowEnable=" + this.shadowEnable + ", " + "shadowWidth=" + this.shadowWidth + ", " + "shadowHeight=" + this.shadowHeight + ", " + "filterName=" + this.filterName + ", " + "filterValue=" + this.filterValue + ", " + "brightness=" + this.brightness + ", " + "contrast=" + this.contrast + ", " + "exposure=" + this.exposure + ", " + "saturation=" + this.saturation + ", " + "warmth=" + this.warmth + ", " + "sharpness=" + this.sharpness + ", " + "highlights=" + this.highlights + ", " + "vignette=" + this.vignette + ", " + "blurValue=" + this.blurValue + ", " + "blendFilter=" + this.blendFilter + ", " + "values=" + java.util.Arrays.toString(this.values) + ", " + "stickerVisible=" + this.stickerVisible + ", " + "stickerLock=" + this.stickerLock + ", " + "drawingSticker=" + this.drawingSticker + ", " + "isFlipVertical=" + this.isFlipVertical + ", " + "isFlipHorizontal=" + this.isFlipHorizontal + "}";
    }
}
