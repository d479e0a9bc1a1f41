/*
 * Holds every style and placement setting of one editable text or sticker item, and maps each
 * field to a JSON key for Gson through @SerializedName. Both constructors reset the same defaults,
 * so a new object and one Gson fills from partial JSON start from the same values. Two copy routes
 * exist: clone() makes a new object with its own values array, while setAllValues() overwrites an
 * existing object from another and shares that array. The nested gradient, stroke, effect and mask
 * objects are shared by reference on both routes. toString() prints the fields for logging.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Arrays;

/**
 * Cloneable backs the public clone() below, which widens Object.clone() and returns this type.
 * Serializable applies Java serialization to the whole object, including the nested style objects
 * it references.
 */
public class BrushStyle implements Serializable, Cloneable {

    /**
     * JSON key "id". It stays null after the no-argument constructor until setId() or Gson sets
     * it.
     */
    @Expose
    @SerializedName("id")
    private Integer id;
    /**
     * Neither constructor assigns this field, so -1 from the initializer is its starting value. It
     * is read and written under the JSON key "index", not "stickerIndex".
     */
    @Expose
    @SerializedName("index")
    private Integer stickerIndex = -1;
    /**
     * Starts at 14 from the initializer, and neither constructor changes it. getStickerType()
     * unboxes it to int, so it must not be null when read.
     */
    @Expose
    @SerializedName("sticker_type")
    private Integer stickerType = 14;
    @Expose
    @SerializedName("xPos")
    private Float xPos;
    @Expose
    @SerializedName("yPos")
    private Float yPos;
    /**
     * The JSON key is "fontPath" while the field is fontName. Renaming the field is harmless, but
     * changing the key would stop stored JSON from loading into it.
     */
    @Expose
    @SerializedName("fontPath")
    private String fontName;
    /**
     * A primitive float, so a missing "size" key leaves it at 0.0f rather than null.
     */
    @Expose
    @SerializedName("size")
    private float size;
    @Expose
    @SerializedName("opacity")
    private Integer opacity;
    /**
     * angle, xAngle and yAngle start at 0.0. setAllValues() turns a NaN source value into 0.0, so
     * a copied angle is never NaN.
     */
    @Expose
    @SerializedName("angle")
    private Double angle = 0.0;
    @Expose
    @SerializedName("x_angle")
    private Double xAngle = 0.0;
    @Expose
    @SerializedName("y_angle")
    private Double yAngle = 0.0;
    @Expose
    @SerializedName("flip_horizontal")
    private Boolean isFlipHorizontal = false;
    @Expose
    @SerializedName("flip_vertical")
    private Boolean isFlipVertical = false;
    @Expose
    @SerializedName("shadowColor")
    private String shadowColor;
    @Expose
    @SerializedName("shadowDistance")
    private Float shadowDistance = 0.0f;
    @Expose
    @SerializedName("text")
    private String text;
    @Expose
    @SerializedName("alignment")
    private Integer textAlign;
    /**
     * Starts at -1 from the initializer only; neither constructor sets it again.
     */
    @Expose
    @SerializedName("field_type")
    private Integer fieldType = -1;
    @Expose
    @SerializedName("line_spacing")
    private Float line_spacing;
    @Expose
    @SerializedName("latter_spacing")
    private Float latter_spacing;
    @Expose
    @SerializedName("isReEdited")
    private Boolean isReEdited = false;
    @Expose
    @SerializedName("isStickerVisible")
    private Boolean isStickerVisible = true;
    @Expose
    @SerializedName("isStickerLock")
    private Boolean isStickerLock = false;
    @Expose
    @SerializedName("status")
    private Integer status;
    /**
     * Always allocated with 9 entries. clone() gives the copy its own array, but setAllValues()
     * and setValues() store the caller's array itself, and getValues() hands out this live array.
     */
    @Expose
    @SerializedName("values")
    private float[] values = new float[9];
    @Expose
    @SerializedName("isUnderline")
    private Boolean isUnderline = false;
    @Expose
    @SerializedName("text_style")
    private Integer textStyle = 0;
    @Expose
    @SerializedName("color")
    private String color;
    @Expose
    @SerializedName("gradientColor")
    private GradientItem textOBGradientColor;
    @Expose
    @SerializedName("texture_image")
    private String textureImage;
    @Expose
    @SerializedName("texture_value")
    private Integer textureValue;


    @Expose
    @SerializedName("bgGradientColor")
    private GradientItem textBgOBGradientColor;
    @Expose
    @SerializedName("blend_filter")
    private String blendFilter;
    @Expose
    @SerializedName("bullet")
    private String bullet;

    public void setTextBgOBGradientColor(GradientItem textBgOBGradientColor) {
        this.textBgOBGradientColor = textBgOBGradientColor;
    }

    public void setBlendFilter(String blendFilter) {
        this.blendFilter = blendFilter;
    }

    public void setBullet(String bullet) {
        this.bullet = bullet;
    }

    /**
     * An Integer flag, not a Boolean, and null until set. Its getter is named isShadowEnable() and
     * returns the boxed Integer, so unboxing it in a caller throws when it is null.
     */
    @Expose
    @SerializedName("isShadowEnable")
    private Integer isShadowEnable;

    @Expose
    @SerializedName("bg_image")
    private String bgImage;
    @Expose
    @SerializedName("bg_texture_image")
    private String bgTextureImage;
    @Expose
    @SerializedName("bg_texture_value")
    private Integer bgTextureValue;
    @Expose
    @SerializedName("bg_color")
    private String bgColor;

    /**
     * shadowWidth, shadowHeight and shadowOpacity are primitives, so they read as 0 when JSON
     * omits them, unlike shadowRadius, which stays null.
     */
    @Expose
    @SerializedName("shadowWidth")
    private float shadowWidth;
    @Expose
    @SerializedName("shadowHeight")
    private float shadowHeight;
    @Expose
    @SerializedName("shadowRadius")
    private Double shadowRadius;
    @Expose
    @SerializedName("shadowOpacity")
    private int shadowOpacity;
    /**
     * textStroke, textEffect and textMask are object references. clone() and setAllValues() copy
     * the reference, so two styles can end up editing the same nested object.
     */
    @Expose
    @SerializedName("stroke")
    private StrokeStyle textStroke;
    @Expose
    @SerializedName("textEffect")
    private TextEffect textEffect;
    @Expose
    @SerializedName("mask")
    private TextMask textMask;

    public Integer getIsFree() {
        return isFree;
    }

    public void setIsFree(Integer isFree) {
        this.isFree = isFree;
    }

    /**
     * Both constructors set this to 1. setAllValues() does not copy it, so the target keeps its
     * own value; clone() carries it over only through super.clone().
     */
    @Expose
    @SerializedName("is_free")
    private Integer isFree;


    @Expose
    @SerializedName("text_bold")
    private Integer isTextBold;
    @Expose
    @SerializedName("text_italic")
    private Integer isTextItalic;
    @Expose
    @SerializedName("text_strike")
    private Integer isTextStrike;


    @Expose
    @SerializedName("auto_alignment")
    private Float autoAlignment;
    @Expose
    @SerializedName("curve")
    private Float curve;
    /**
     * JSON key "curveType" feeds the field currentType, which both constructors reset to 0.
     */
    @Expose
    @SerializedName("curveType")
    private Integer currentType;

    @Expose
    @SerializedName("mask_image")
    private String maskImage;


    /**
     * A primitive boolean, unlike the other flags, so it can never be null and defaults to false.
     */
    @Expose
    @SerializedName("is_updated_text_size")
    private boolean isUpdatedTextSize = false;

    @Expose
    @SerializedName("start_text_color")
    private String startTextColor;
    @Expose
    @SerializedName("start_font_path")
    private String startFontPath;

    @Expose
    @SerializedName("is_need_to_upload_my_font")
    private Boolean isNeedToUploadMyFont = false;
    @Expose
    @SerializedName("is_selected_from_my_font")
    private Boolean isSelectedFromMyFont = false;


    /**
     * Gson calls a no-argument constructor when one exists, so any key missing from the JSON keeps
     * the value set here. For example, JSON without "texture_value" yields textureValue 3, and
     * JSON without "is_free" yields isFree 1. Fields the body does not assign, such as
     * stickerIndex, stickerType and fieldType, keep their initializer values instead.
     */
    public BrushStyle() {
        angle = 0.0;
        xAngle = 0.0;
        yAngle = 0.0;
        isFlipHorizontal = false;
        isFlipVertical = false;
        values = new float[9];
        shadowDistance = 0.0f;
        isReEdited = false;
        isStickerLock = false;
        isStickerVisible = true;
        isUnderline = false;
        textStyle = 0;
        isNeedToUploadMyFont = false;
        isSelectedFromMyFont = false;
        textureValue = 3;
        autoAlignment = 0.0f;
        curve = 0.0f;
        int selectedGradientIndex = EditorDefaults.selectedGradientIndex;
        currentType = 0;
        isFree = 1;
        isUpdatedTextSize = false;
    }

    /**
     * Applies the same defaults as the no-argument constructor, then assigns id last. A null
     * argument therefore leaves id null, exactly as the other constructor does.
     */
    public BrushStyle(Integer id) {
        angle = 0.0;
        xAngle = 0.0;
        yAngle = 0.0;
        isFlipHorizontal = false;
        isFlipVertical = false;
        values = new float[9];
        shadowDistance = 0.0f;
        isReEdited = false;
        isStickerLock = false;
        isStickerVisible = true;
        isUnderline = false;
        textStyle = 0;
        isNeedToUploadMyFont = false;
        isSelectedFromMyFont = false;
        textureValue = 3;
        autoAlignment = 0.0f;
        curve = 0.0f;
        int selectedGradientIndex = EditorDefaults.selectedGradientIndex;
        currentType = 0;
        isFree = 1;
        isUpdatedTextSize = false;
        this.id = id;
    }


    /**
     * Produces an independent copy as far as the values array goes. The nested objects and strings
     * are shared with the source, which is harmless for immutable strings but not for mutable
     * style objects.
     */
    @Override
    public BrushStyle clone() throws CloneNotSupportedException {
        // Object.clone() has already copied every field shallowly, stickerType and isFree
        // included. The setter calls after it reassign the same values and references, apart from
        // values.
        BrushStyle newBrushStyle = (BrushStyle) super.clone();
        newBrushStyle.setId(this.id);
        newBrushStyle.setStickerIndex(this.stickerIndex);
        newBrushStyle.setXPos(this.xPos);
        newBrushStyle.setYPos(this.yPos);
        newBrushStyle.setFontName(this.fontName);
        newBrushStyle.setSize(this.size);
        newBrushStyle.setBgImage(this.bgImage);
        newBrushStyle.setOpacity(this.opacity);
        newBrushStyle.setAngle(this.angle);
        newBrushStyle.setxAngle(this.xAngle);
        newBrushStyle.setyAngle(this.yAngle);
        newBrushStyle.setFlipVertical(this.isFlipVertical);
        newBrushStyle.setFlipHorizontal(this.isFlipHorizontal);
        newBrushStyle.setShadowColor(this.shadowColor);
        newBrushStyle.setShadowDistance(this.shadowDistance);
        newBrushStyle.setText(this.text);
        newBrushStyle.setTextAlign(this.textAlign);
        newBrushStyle.setFieldType(this.fieldType);
        newBrushStyle.setLine_spacing(this.line_spacing);
        newBrushStyle.setLatter_spacing(this.latter_spacing);
        newBrushStyle.setReEdited(this.isReEdited);
        newBrushStyle.setStickerVisible(this.isStickerVisible);
        newBrushStyle.setStickerLock(this.isStickerLock);
        newBrushStyle.setStatus(this.status);
        // The only deep copy in this method. Editing the transform values of the clone cannot
        // alter the original, or the reverse.
        newBrushStyle.setValues(this.values.clone());
        newBrushStyle.setUnderline(this.isUnderline);
        newBrushStyle.setTextStyle(this.textStyle);
        newBrushStyle.setColor(this.color);
        newBrushStyle.setTextureImage(this.textureImage);
        newBrushStyle.setTextureValue(this.textureValue);
        // The GradientItem references are shared, not duplicated, so changing a gradient's
        // contents through either object shows in both.
        newBrushStyle.setTextOBGradientColor(this.textOBGradientColor);
        newBrushStyle.setBgColor(this.bgColor);
        newBrushStyle.setBgImage(this.bgImage);
        newBrushStyle.setBgTextureImage(this.bgTextureImage);
        newBrushStyle.setBgTextureValue(this.bgTextureValue);
        newBrushStyle.setTextBgOBGradientColor(this.textBgOBGradientColor);
        newBrushStyle.setShadowEnable(this.isShadowEnable);
        newBrushStyle.setShadowWidth(this.shadowWidth);
        newBrushStyle.setShadowHeight(this.shadowHeight);
        newBrushStyle.setShadowColor(this.shadowColor);
        newBrushStyle.setShadowRadius(this.shadowRadius);
        newBrushStyle.setShadowOpacity(this.shadowOpacity);
        newBrushStyle.setTextStroke(this.textStroke);
        newBrushStyle.setTextEffect(this.textEffect);
        newBrushStyle.setTextMask(this.textMask);
        newBrushStyle.setIsTextBold(this.isTextBold);
        newBrushStyle.setIsTextItalic(this.isTextItalic);
        newBrushStyle.setIsTextStrike(this.isTextStrike);
        newBrushStyle.setAutoAlignment(this.autoAlignment);
        newBrushStyle.setCurve(this.curve);
        newBrushStyle.setCurrentType(this.currentType);
        newBrushStyle.setMaskImage(this.maskImage);

        newBrushStyle.setBlendFilter(this.blendFilter);
        newBrushStyle.setBullet(this.bullet);

        newBrushStyle.setUpdatedTextSize(this.isUpdatedTextSize);
        newBrushStyle.setStartTextColor(this.startTextColor);
        newBrushStyle.setStartFontPath(this.startFontPath);

        // The two font flags are read through their getters, which return the fields unchanged, so
        // the effect matches direct field access.
        newBrushStyle.setIsNeedToUploadMyFont(this.isNeedToUploadMyFont());
        newBrushStyle.setIsSelectedFromMyFont(this.isSelectedFromMyFont());
        return newBrushStyle;
    }

    public Double getAngle() {
        return this.angle;
    }

    public Boolean getFlipHorizontal() {
        return this.isFlipHorizontal;
    }

    public Boolean getFlipVertical() {
        return this.isFlipVertical;
    }

    public String getFontName() {
        return this.fontName;
    }

    public Integer getFieldType() {
        return this.fieldType;
    }

    public Float getLatter_spacing() {
        return this.latter_spacing;
    }

    public Float getLine_spacing() {
        return this.line_spacing;
    }

    public Integer getOpacity() {
        return this.opacity;
    }

    public Boolean getReEdited() {
        return this.isReEdited;
    }

    public Float getShadowDistance() {
        return this.shadowDistance;
    }

    public String getShadowColor() {
        return this.shadowColor;
    }


    public float getSize() {
        return this.size;
    }

    public Integer getStatus() {
        return this.status;
    }

    public Boolean getStickerLock() {
        return this.isStickerLock;
    }

    public Boolean getStickerVisible() {
        return this.isStickerVisible;
    }

    public String getText() {
        return this.text;
    }

    public Integer getTextAlign() {
        return this.textAlign;
    }

    public String getColor() {
        return this.color;
    }

    public Integer getBgTextureValue() {
        return this.bgTextureValue;
    }

    public Integer getTextureValue() {
        return this.textureValue;
    }

    public GradientItem getTextBgOBGradientColor() {
        return this.textBgOBGradientColor;
    }

    public String getBgColor() {
        return this.bgColor;
    }

    public String getBgImage() {
        return this.bgImage;
    }

    public String getBgTextureImage() {
        return this.bgTextureImage;
    }


    public GradientItem getTextOBGradientColor() {
        return this.textOBGradientColor;
    }

    public Integer getIsTextBold() {
        return this.isTextBold;
    }

    public Integer getIsTextItalic() {
        return this.isTextItalic;
    }

    public Integer getIsTextStrike() {
        return this.isTextStrike;
    }

    public String getTextureImage() {
        return this.textureImage;
    }

    public Integer getTextStyle() {
        return this.textStyle;
    }

    public Boolean getUnderline() {
        return this.isUnderline;
    }

    /**
     * Returns the stored array, not a copy, so writing into it changes this style directly.
     */
    public float[] getValues() {
        return this.values;
    }

    public Float getXPos() {
        return this.xPos;
    }

    public Float getYPos() {
        return this.yPos;
    }

    public Double getyAngle() {
        return this.yAngle;
    }

    public Double getxAngle() {
        return this.xAngle;
    }

    /**
     * Returns the boxed flag, which may be null. Callers that need an int must check for null
     * before unboxing.
     */
    public Integer isShadowEnable() {
        return this.isShadowEnable;
    }

    public float getShadowWidth() {
        return this.shadowWidth;
    }

    public float getShadowHeight() {
        return this.shadowHeight;
    }

    public Double getShadowRadius() {
        return this.shadowRadius;
    }

    public int getShadowOpacity() {
        return this.shadowOpacity;
    }

    public StrokeStyle getTextStroke() {
        return this.textStroke;
    }

    public TextEffect getTextEffect() {
        return this.textEffect;
    }

    public TextMask getTextMask() {
        return this.textMask;
    }

    public Float getAutoAlignment() {
        return this.autoAlignment;
    }

    public Float getCurve() {
        return this.curve;
    }

    public Integer getCurrentType() {
        return this.currentType;
    }

    public String getMaskImage() {
        return this.maskImage;
    }

    public String getBlendFilter() {
        return this.blendFilter;
    }

    public String getBullet() {
        return this.bullet;
    }

    public Integer getId() {
        return id;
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

    public void setAutoAlignment(Float autoAlignment) {
        this.autoAlignment = autoAlignment;
    }

    public void setCurve(Float curve) {
        this.curve = curve;
    }

    public void setCurrentType(Integer currentType) {
        this.currentType = currentType;
    }

    public void setMaskImage(String maskImage) {
        this.maskImage = maskImage;
    }

    public void setTextMask(TextMask textMask) {
        this.textMask = textMask;
    }

    public void setTextEffect(TextEffect textEffect) {
        this.textEffect = textEffect;
    }

    public void setTextStroke(StrokeStyle textStroke) {
        this.textStroke = textStroke;
    }

    public void setShadowOpacity(int shadowOpacity) {
        this.shadowOpacity = shadowOpacity;
    }

    public void setShadowRadius(Double shadowRadius) {
        this.shadowRadius = shadowRadius;
    }

    public void setShadowHeight(float shadowHeight) {
        this.shadowHeight = shadowHeight;
    }

    public void setShadowWidth(float shadowWidth) {
        this.shadowWidth = shadowWidth;
    }

    public void setShadowEnable(Integer shadowEnable) {
        this.isShadowEnable = shadowEnable;
    }

    public void setBgTextureImage(String bgTextureImage) {
        this.bgTextureImage = bgTextureImage;
    }

    public void setBgTextureValue(Integer bgTextureValue) {
        this.bgTextureValue = bgTextureValue;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    public void setBgImage(String bgImage) {
        this.bgImage = bgImage;
    }


    public void setTextureImage(String textureImage) {
        this.textureImage = textureImage;
    }

    public void setTextureValue(Integer textureValue) {
        this.textureValue = textureValue;
    }

    public void setTextOBGradientColor(GradientItem textOBGradientColor) {
        this.textOBGradientColor = textOBGradientColor;
    }


    public void setColor(String color) {
        this.color = color;
    }

    public void setTextStyle(Integer textStyle) {
        this.textStyle = textStyle;
    }

    public void setUnderline(Boolean underline) {
        this.isUnderline = underline;
    }

    /**
     * Stores the given array reference without copying or checking its length. The fresh 9-entry
     * array from the constructors is replaced, and a null argument is accepted.
     */
    public void setValues(float[] values) {
        this.values = values;
    }

    public void setXPos(Float xPos) {
        this.xPos = xPos;
    }

    public void setYPos(Float yPos) {
        this.yPos = yPos;
    }

    public void setxAngle(Double xAngle) {
        this.xAngle = xAngle;
    }

    public void setyAngle(Double yAngle) {
        this.yAngle = yAngle;
    }

    public void setIsTextBold(Integer isTextBold) {
        this.isTextBold = isTextBold;
    }

    public void setIsTextItalic(Integer isTextItalic) {
        this.isTextItalic = isTextItalic;
    }

    public void setIsTextStrike(Integer isTextStrike) {
        this.isTextStrike = isTextStrike;
    }

    public void setAngle(Double angle) {
        this.angle = angle;
    }

    public void setFlipHorizontal(Boolean flipHorizontal) {
        this.isFlipHorizontal = flipHorizontal;
    }

    public void setFlipVertical(Boolean flipVertical) {
        this.isFlipVertical = flipVertical;
    }

    public void setFontName(String fontName) {
        this.fontName = fontName;
    }

    public void setSize(float size) {
        this.size = size;
    }

    public void setOpacity(Integer opacity) {
        this.opacity = opacity;
    }

    public void setShadowColor(String shadowColor) {
        this.shadowColor = shadowColor;
    }

    public void setShadowDistance(Float shadowDistance) {
        this.shadowDistance = shadowDistance;
    }

    /**
     * Java picks this overload for a Float argument, including a null one, such as setAllValues()
     * passing getLine_spacing().
     */
    public void setLine_spacing(Float line_spacing) {
        this.line_spacing = line_spacing;
    }

    /**
     * Picked for primitive float arguments; the value is boxed, so 1.5f is stored as Float 1.5.
     */
    public void setLine_spacing(float line_spacing) {
        this.line_spacing = line_spacing;
    }

    /**
     * Primitive overload. A float argument is boxed on assignment and can never store null.
     */
    public void setLatter_spacing(float latter_spacing) {
        this.latter_spacing = latter_spacing;
    }

    /**
     * Boxed overload, used when copying from getLatter_spacing(), so a null source stays null.
     */
    public void setLatter_spacing(Float latter_spacing) {
        this.latter_spacing = latter_spacing;
    }

    public void setFieldType(Integer fieldType) {
        this.fieldType = fieldType;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTextAlign(Integer textAlign) {
        this.textAlign = textAlign;
    }

    public void setReEdited(Boolean reEdited) {
        this.isReEdited = reEdited;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setStickerLock(Boolean stickerLock) {
        this.isStickerLock = stickerLock;
    }

    public void setStickerVisible(Boolean stickerVisible) {
        this.isStickerVisible = stickerVisible;
    }

    public String getStartTextColor() {
        return this.startTextColor;
    }

    public void setStartTextColor(String startTextColor) {
        this.startTextColor = startTextColor;
    }

    public String getStartFontPath() {
        return this.startFontPath;
    }

    public void setStartFontPath(String startFontPath) {
        this.startFontPath = startFontPath;
    }

    /**
     * Returns the boxed flag. Both constructors set it to false, so it is null only if set that
     * way afterwards.
     */
    public Boolean isNeedToUploadMyFont() {
        return isNeedToUploadMyFont;
    }

    public void setIsNeedToUploadMyFont(Boolean isMyFont) {
        this.isNeedToUploadMyFont = isMyFont;
    }

    public Boolean isSelectedFromMyFont() {
        return isSelectedFromMyFont;
    }

    public void setIsSelectedFromMyFont(Boolean isSelectedFromMyFont) {
        this.isSelectedFromMyFont = isSelectedFromMyFont;
    }

    public boolean isUpdatedTextSize() {
        return isUpdatedTextSize;
    }

    public void setUpdatedTextSize(boolean updatedTextSize) {
        this.isUpdatedTextSize = updatedTextSize;
    }

    /**
     * Overwrites this object in place from item, field by field, so existing holders of this
     * reference see the new style. It differs from clone() in a few ways: values is shared rather
     * than copied, NaN angles become 0.0, stickerType is copied explicitly, and isFree is left
     * unchanged. Passing a null item throws NullPointerException on the first getter.
     */
    public void setAllValues(BrushStyle item) {
        this.setId(item.getId());
        this.setStickerIndex(item.getStickerIndex());
        this.setXPos(item.getXPos());
        this.setYPos(item.getYPos());
        this.setFontName(item.getFontName());
        this.setSize(item.getSize());
        this.setOpacity(item.getOpacity());
        // Unboxing the Double means a null angle in item throws NullPointerException here. A NaN
        // value is replaced by 0.0, so for example NaN is stored as 0.0 while 45.0 passes through
        // as is.
        double angleValue = item.getAngle();
        this.setAngle(Double.isNaN(angleValue) ? 0.0 : angleValue);
        double xAngleValue = item.getxAngle();
        this.setxAngle(Double.isNaN(xAngleValue) ? 0.0 : xAngleValue);
        double yAngleValue = item.getyAngle();
        this.setyAngle(Double.isNaN(yAngleValue) ? 0.0 : yAngleValue);
        this.setFlipHorizontal(item.getFlipHorizontal());
        this.setFlipVertical(item.getFlipVertical());
        this.setShadowColor(item.getShadowColor());
        this.setShadowDistance(item.getShadowDistance());
        this.setText(item.getText());
        this.setTextAlign(item.getTextAlign());
        this.setFieldType(item.getFieldType());
        this.setLine_spacing(item.getLine_spacing());
        this.setLatter_spacing(item.getLatter_spacing());
        // After this call both objects hold the same array. Later writes through either one's
        // getValues() change both.
        this.setValues(item.getValues());
        this.setReEdited(item.getReEdited());
        this.setStickerVisible(item.getStickerVisible());
        this.setStickerLock(item.getStickerLock());
        this.setStatus(item.getStatus());
        this.setUnderline(item.getUnderline());
        this.setTextStyle(item.getTextStyle());
        this.setColor(item.getColor());
        this.setTextOBGradientColor(item.getTextOBGradientColor());
        this.setTextureImage(item.getTextureImage());
        this.setTextureValue(item.getTextureValue());
        this.setBgColor(item.getBgColor());
        this.setTextBgOBGradientColor(item.getTextBgOBGradientColor());
        this.setBgImage(item.getBgImage());
        this.setBgTextureImage(item.getBgTextureImage());
        this.setBgTextureValue(item.getBgTextureValue());
        this.setShadowEnable(item.isShadowEnable());
        this.setShadowColor(item.getShadowColor());
        this.setShadowWidth(item.getShadowWidth());
        this.setShadowHeight(item.getShadowHeight());
        this.setShadowOpacity(item.getShadowOpacity());
        this.setShadowRadius(item.getShadowRadius());
        this.setTextStroke(item.getTextStroke());
        this.setTextEffect(item.getTextEffect());
        this.setTextMask(item.getTextMask());
        this.setIsTextBold(item.getIsTextBold());
        this.setIsTextItalic(item.getIsTextItalic());
        this.setIsTextStrike(item.getIsTextStrike());
        this.setAutoAlignment(item.getAutoAlignment());
        this.setCurve(item.getCurve());
        this.setCurrentType(item.getCurrentType());
        this.setMaskImage(item.getMaskImage());
        this.setBlendFilter(item.getBlendFilter());
        this.setBullet(item.getBullet());
        this.setUpdatedTextSize(item.isUpdatedTextSize());
        this.setStartTextColor(item.getStartTextColor());
        this.setStartFontPath(item.getStartFontPath());
        // Goes through the int getter and setter, so a null stickerType in item throws on unboxing
        // instead of being copied as null.
        this.setStickerType(item.getStickerType());
        this.setIsNeedToUploadMyFont(item.isNeedToUploadMyFont());
        this.setIsSelectedFromMyFont(item.isSelectedFromMyFont());
    }

    /**
     * Unboxes the Integer field. The 14 from the initializer makes this safe unless the field has
     * been nulled later.
     */
    public int getStickerType() {
        return this.stickerType;
    }

    public void setStickerType(int stickerType) {
        this.stickerType = stickerType;
    }

    /**
     * Produces a single line that opens with "TextJson{". It formats values with Arrays.toString
     * so the numbers appear, and quotes string fields with single quotes, so a null one prints as
     * 'null'. stickerIndex and stickerType are not included, while the two font flags appear
     * twice.
     */
    @Override
    public String toString() {
        return "TextJson{" +
                "id=" + id +
                ", isNeedToUploadMyFont=" + isNeedToUploadMyFont +
                ", isSelectedFromMyFont=" + isSelectedFromMyFont +
                ", xPos=" + xPos +
                ", yPos=" + yPos +
                ", fontName='" + fontName + '\'' +
                ", size=" + size +
                ", opacity=" + opacity +
                ", angle=" + angle +
                ", xAngle=" + xAngle +
                ", yAngle=" + yAngle +
                ", isFlipHorizontal=" + isFlipHorizontal +
                ", isFlipVertical=" + isFlipVertical +
                ", shadowDistance=" + shadowDistance +
                ", text='" + text + '\'' +
                ", textAlign=" + textAlign +
                ", fieldType=" + fieldType +
                ", line_spacing=" + line_spacing +
                ", latter_spacing=" + latter_spacing +
                ", isReEdited=" + isReEdited +
                ", isStickerVisible=" + isStickerVisible +
                ", isStickerLock=" + isStickerLock +
                ", status=" + status +
                ", values=" + Arrays.toString(values) +
                ", isUnderline=" + isUnderline +
                ", textStyle=" + textStyle +
                ", isFree=" + isFree +
                ", isTextBold=" + isTextBold +
                ", isTextItalic=" + isTextItalic +
                ", isTextStrike=" + isTextStrike +
                ", startFontPath='" + startFontPath + '\'' +
                ", startTextColor='" + startTextColor + '\'' +
                ", isUpdatedTextSize=" + isUpdatedTextSize +
                ", isNeedToUploadMyFont=" + isNeedToUploadMyFont +
                ", isSelectedFromMyFont=" + isSelectedFromMyFont +
                ", color='" + color + '\'' +
                ", textureImage='" + textureImage + '\'' +
                ", textureValue=" + textureValue +
                ", textOBGradientColor=" + textOBGradientColor +
                ", bgImage='" + bgImage + '\'' +
                ", bgTextureImage='" + bgTextureImage + '\'' +
                ", bgTextureValue=" + bgTextureValue +
                ", bgColor='" + bgColor + '\'' +
                ", textBgOBGradientColor=" + textBgOBGradientColor +
                ", isShadowEnable=" + isShadowEnable +
                ", shadowWidth=" + shadowWidth +
                ", shadowHeight=" + shadowHeight +
                ", shadowColor='" + shadowColor + '\'' +
                ", shadowRadius=" + shadowRadius +
                ", shadowOpacity=" + shadowOpacity +
                ", textStroke=" + textStroke +
                ", textEffect=" + textEffect +
                ", textMask=" + textMask +
                ", autoAlignment=" + autoAlignment +
                ", curve=" + curve +
                ", currentType=" + currentType +
                ", maskImage='" + maskImage + '\'' +
                ", blendFilter='" + blendFilter + '\'' +
                ", bullet='" + bullet + '\'' +
                '}';
    }
}
