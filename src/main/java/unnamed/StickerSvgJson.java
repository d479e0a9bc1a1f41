/*
 * Serializable model of a sticker's placement and state, mapped to JSON through Gson
 * SerializedName keys and Expose markers. It carries position, size, three angles, flip and lock
 * flags, opacity, visibility, an index, a nine-element float array and optional nested
 * TemplateData. Both constructors seed the same defaults. clone makes independent copies of the
 * array and the nested data, while setAllValues copies another sticker's fields by reference, and
 * toString prints a one-line summary.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Arrays;

public class StickerSvgJson implements Serializable, Cloneable {
    /**
     * Fields are boxed so each can hold null, as when the JSON supplies an explicit null. Expose
     * only matters if the Gson instance is built to exclude fields that lack it.
     */
    @Expose
    @SerializedName("angle")
    private Double angle;
    /**
     * The JSON key is flip_horizontal while the Java name is isFlipHorizontal. Renaming the field
     * keeps the key, but changing the annotation breaks reading of stored JSON.
     */
    @Expose
    @SerializedName("flip_horizontal")
    private Boolean isFlipHorizontal;
    @Expose
    @SerializedName("flip_vertical")
    private Boolean isFlipVertical;
    @Expose
    @SerializedName("isReEdited")
    private Boolean isReEdited;
    @Expose
    @SerializedName("isStickerLock")
    private Boolean isStickerLock;
    @Expose
    @SerializedName("isStickerVisible")
    private Boolean isStickerVisible;
    @Expose
    @SerializedName("height")
    private Float height;
    @Expose
    @SerializedName("id")
    private Integer id;
    /**
     * Nested data under the key infographic_json; clone copies it through TemplateData.clone,
     * while setAllValues shares the reference.
     */
    @Expose
    @SerializedName("infographic_json")
    private TemplateData infographicJson;
    /**
     * Starts at 100 in both constructors.
     */
    @Expose
    @SerializedName("opacity")
    private Integer opacity;
    @Expose
    @SerializedName("status")
    private Integer status;
    @Expose
    @SerializedName("sticker_image")
    private String stickerImage;
    /**
     * Stored under the JSON key index; both constructors start it at -1.
     */
    @Expose
    @SerializedName("index")
    private Integer stickerIndex;
    /**
     * Nine zeros by default. clone needs it to be non-null, and getValues hands out this same
     * array, so writing into the returned array changes the sticker.
     */
    @Expose
    @SerializedName("values")
    private float[] values;
    @Expose
    @SerializedName("width")
    private Float width;
    @Expose
    @SerializedName("xAngle")
    private Double xAngle;
    @Expose
    @SerializedName("xPos")
    private Float xPos;
    @Expose
    @SerializedName("yAngle")
    private Double yAngle;
    @Expose
    @SerializedName("yPos")
    private Float yPos;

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

    public String getStickerImage() {
        return this.stickerImage;
    }

    public void setStickerImage(String stickerImage) {
        this.stickerImage = stickerImage;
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

    public Boolean getIsFlipHorizontal() {
        return this.isFlipHorizontal;
    }

    public void setIsFlipHorizontal(Boolean isFlipHorizontal) {
        this.isFlipHorizontal = isFlipHorizontal;
    }

    public Boolean getIsFlipVertical() {
        return this.isFlipVertical;
    }

    public void setIsFlipVertical(Boolean isFlipVertical) {
        this.isFlipVertical = isFlipVertical;
    }

    public Float getHeight() {
        return this.height;
    }

    public void setHeight(Float height) {
        this.height = height;
    }

    public Float getWidth() {
        return this.width;
    }

    public void setWidth(Float width) {
        this.width = width;
    }

    public Integer getOpacity() {
        return this.opacity;
    }

    public void setOpacity(Integer opacity) {
        this.opacity = opacity;
    }

    /**
     * The accessor name drops the is prefix of the field isReEdited, while the JSON key stays
     * isReEdited.
     */
    public Boolean getReEdited() {
        return this.isReEdited;
    }

    public void setReEdited(Boolean reEdited) {
        this.isReEdited = reEdited;
    }

    public Integer getStatus() {
        return this.status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Boolean getStickerVisible() {
        return this.isStickerVisible;
    }

    public void setStickerVisible(Boolean stickerVisible) {
        this.isStickerVisible = stickerVisible;
    }

    public Boolean getStickerLock() {
        return this.isStickerLock;
    }

    public void setStickerLock(Boolean stickerLock) {
        this.isStickerLock = stickerLock;
    }

    public Integer getStickerIndex() {
        return this.stickerIndex;
    }

    public void setStickerIndex(Integer stickerIndex) {
        this.stickerIndex = stickerIndex;
    }

    public TemplateData getInfographicJson() {
        return this.infographicJson;
    }

    public void setInfographicJson(TemplateData infographicJson) {
        this.infographicJson = infographicJson;
    }

    public float[] getValues() {
        return this.values;
    }

    /**
     * Stores the given array itself without copying.
     */
    public void setValues(float[] _values) {
        this.values = _values;
    }

    @Override
    public StickerSvgJson clone() throws CloneNotSupportedException {
        // super.clone already copies every field shallowly; the steps that matter are the fresh
        // copies of infographicJson and values, which keep edits on the clone away from this
        // sticker.
        StickerSvgJson clone = (StickerSvgJson) super.clone();
        clone.id = this.id;
        clone.xPos = this.xPos;
        clone.yPos = this.yPos;
        clone.stickerImage = this.stickerImage;
        clone.angle = this.angle;
        clone.xAngle = this.xAngle;
        clone.yAngle = this.yAngle;
        clone.height = this.height;
        clone.width = this.width;
        clone.opacity = this.opacity;
        clone.isReEdited = this.isReEdited;
        clone.status = this.status;
        clone.isStickerVisible = this.isStickerVisible;
        clone.isStickerLock = this.isStickerLock;
        clone.stickerIndex = this.stickerIndex;
        clone.isFlipHorizontal = this.isFlipHorizontal;
        clone.isFlipVertical = this.isFlipVertical;
        TemplateData templateData = this.infographicJson;
        // A null nested object stays null, since there is nothing to clone.
        if (templateData != null) {
            clone.infographicJson = templateData.clone();
        } else {
            clone.infographicJson = null;
        }

        // A fresh array, so changing the clone's values does not touch this sticker's; a null
        // values array throws NullPointerException here.
        clone.values = this.values.clone();
        return clone;
    }

    public void setAllValues(StickerSvgJson sticker) {
        setId(sticker.getId());
        setXPos(sticker.getXPos());
        setYPos(sticker.getYPos());
        // Unboxes the angle, so the source's xAngle must be non-null. NaN becomes 0.0: a NaN
        // xAngle is stored as 0.0, while 45.0 passes through unchanged.
        double xAngle = sticker.getXAngle();
        if (Double.isNaN(xAngle)) {
            xAngle = 0.0d;
        }
        setXAngle(xAngle);
        double yAngle = sticker.getYAngle();
        if (Double.isNaN(yAngle)) {
            yAngle = 0.0d;
        }
        setYAngle(yAngle);
        // The main angle follows the same rule. The fields below are copied as they are, nulls
        // included.
        double angle = sticker.getAngle();
        if (Double.isNaN(angle)) {
            angle = 0.0d;
        }
        setAngle(angle);
        setHeight(sticker.getHeight());
        setWidth(sticker.getWidth());
        setStickerImage(sticker.getStickerImage());
        setOpacity(sticker.getOpacity());
        setReEdited(sticker.getReEdited());
        setStatus(sticker.getStatus());
        setStickerVisible(sticker.getStickerVisible());
        setStickerLock(sticker.getStickerLock());
        setStickerIndex(sticker.getStickerIndex());
        setIsFlipVertical(sticker.getIsFlipVertical());
        setIsFlipHorizontal(sticker.getIsFlipHorizontal());
        // Shares the source's array, and below it the nested TemplateData, by reference, unlike
        // clone, so later writes through either sticker show in both.
        setValues(sticker.getValues());
        setInfographicJson(sticker.getInfographicJson());
    }

    @Override
    public String toString() {
        StringBuilder buffer = new StringBuilder();
        // The label prefix is SvgJson rather than the class name, and infographicJson is left out
        // of the output.
        buffer.append("SvgJson{id=");
        buffer.append(this.id);
        buffer.append(", xPos=");
        buffer.append(this.xPos);
        buffer.append(", yPos=");
        buffer.append(this.yPos);
        buffer.append(", stickerImage='");
        buffer.append(this.stickerImage);
        buffer.append('\'');
        buffer.append(", angle=");
        buffer.append(this.angle);
        buffer.append(", xAngle=");
        buffer.append(this.xAngle);
        buffer.append(", yAngle=");
        buffer.append(this.yAngle);
        buffer.append(", isFlipHorizontal=");
        buffer.append(this.isFlipHorizontal);
        buffer.append(", isFlipVertical=");
        buffer.append(this.isFlipVertical);
        buffer.append(", height=");
        buffer.append(this.height);
        buffer.append(", width=");
        buffer.append(this.width);
        buffer.append(", opacity=");
        buffer.append(this.opacity);
        buffer.append(", isReEdited=");
        buffer.append(this.isReEdited);
        buffer.append(", status=");
        buffer.append(this.status);
        buffer.append(", isStickerVisible=");
        buffer.append(this.isStickerVisible);
        buffer.append(", isStickerLock=");
        buffer.append(this.isStickerLock);
        buffer.append(", values=");
        // Arrays.toString prints the elements, e.g. [0.0, 0.0, ...] for the default array, and
        // prints null for a null array.
        buffer.append(Arrays.toString(this.values));
        buffer.append(", stickerIndex=");
        buffer.append(this.stickerIndex);
        buffer.append('}');
        return buffer.toString();
    }

    /**
     * Sets the same defaults as the no-argument constructor plus the id; position, size, image,
     * status and nested data stay null, so keep the two default lists matching.
     */
    public StickerSvgJson(Integer id) {
        this.angle = Double.valueOf(0.0d);
        this.xAngle = Double.valueOf(0.0d);
        this.yAngle = Double.valueOf(0.0d);
        this.isFlipHorizontal = Boolean.valueOf(false);
        this.isFlipVertical = Boolean.valueOf(false);
        this.opacity = Integer.valueOf(100);
        this.isReEdited = Boolean.valueOf(false);
        this.isStickerVisible = Boolean.valueOf(true);
        this.isStickerLock = Boolean.valueOf(false);
        this.values = new float[9];
        this.stickerIndex = Integer.valueOf(-1);
        this.id = id;
    }

    /**
     * Gson uses a no-argument constructor when the class has one, so JSON keys that are absent
     * keep these defaults instead of becoming null.
     */
    public StickerSvgJson() {
        this.angle = Double.valueOf(0.0d);
        this.xAngle = Double.valueOf(0.0d);
        this.yAngle = Double.valueOf(0.0d);
        this.isFlipHorizontal = Boolean.valueOf(false);
        this.isFlipVertical = Boolean.valueOf(false);
        this.opacity = Integer.valueOf(100);
        this.isReEdited = Boolean.valueOf(false);
        this.isStickerVisible = Boolean.valueOf(true);
        this.isStickerLock = Boolean.valueOf(false);
        this.values = new float[9];
        this.stickerIndex = Integer.valueOf(-1);
    }
}
