/*
 * Base class for items placed on the editor canvas. Subclasses supply the drawing, drawable and
 * size, while this class keeps a transform matrix and derives the on-screen corners, hit test,
 * scale and angle from it. The remaining fields are edit settings read and written through getters
 * and setters. The boxed Boolean setters turn null into a default value.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;

/**
 * A sticker on the editor's StickerView: what it draws, placed by its matrix, with the edit
 * state the editor saves and restores (visibility, lock, colour, mask, flips, 3D rotation, shadow,
 * filter and adjustments).
 */
public abstract class Sticker {
    /**
     * One matrix per sticker, handed out by getMatrix; callers change it in place to move, scale
     * or rotate the sticker.
     */
    private final Matrix matrix = new Matrix();
    /**
     * Scratch buffer reused by the scale and angle getters so they allocate nothing; each call
     * overwrites it.
     */
    private final float[] matrixValues = new float[9];
    private int id;
    private Integer stickerType = 0;
    private Integer index = -1;
    private String url = "";
    /**
     * These boxed flags never hold null, because their setters replace null with the initial
     * value.
     */
    private Boolean stickerVisible = Boolean.TRUE;
    private Boolean stickerLock = Boolean.FALSE;
    private boolean drawingSticker;
    private int color = -2;
    private boolean stickerColorChange;
    private int stickerMaskColor;
    private GradientItem stickerMaskObGradientColor;
    private Integer isFree = 1;
    private float xrotate;
    private float yrotate;
    private boolean stickerFlipHorizontally;
    private boolean stickerFlipVertically;
    private Boolean shadowEnable = Boolean.FALSE;
    private Float stickerShadowDx = 0f;
    private Float stickerShadowDy = 0f;
    private Float stickerShadowWidth = 0f;
    private Float stickerShadowHeight = 0f;
    private Float stickerShadowBlurRadius = 0f;
    /**
     * Shadow opacity starts at 100 and shadow colour at opaque black.
     */
    private Integer stickerShadowOpacity = 100;
    private int stickerShadowColor = 0xFF000000;
    private Bitmap stickerShadowBitmap;
    private Paint stickerShadowPaint;
    private String stickerFilterName = "";
    private Integer stickerFilterValue = 0;
    /**
     * Adjustment values start at 50, except highlight at 100 and vignette and blur at 0.
     */
    private Float stickerBrightnessChange = 50f;
    private Float stickerContrastChange = 50f;
    private Float stickerExposureChange = 50f;
    private Float stickerSaturationChange = 50f;
    private Float stickerWarmthChange = 50f;
    private Float stickerSharpnessChange = 50f;
    private Float stickerHighlightChange = 100f;
    private Float stickerVignetteChange = 0f;
    private Float stickerBlurChange = 0f;
    private String maskImage = "";
    private Bitmap maskBitmap;
    private String stickerBlendFilter = "";
    private SvgImage svg;

    public abstract void draw(Canvas canvas);

    public abstract Drawable getDrawable();

    public abstract int getWidth();

    public abstract int getHeight();

    public abstract String getText();

    public abstract TextPaint getTextPaint();

    public abstract Sticker setAlpha(int alpha);

    public abstract Sticker setDrawable(Drawable drawable, float width, float height);

    public abstract Sticker setDrawable(Drawable drawable);

    /** Drops the bitmaps the sticker holds. */
    public void release() {
        // Only the mask bitmap reference is cleared; the shadow bitmap and paint stay set.
        maskBitmap = null;
    }

    public Matrix getMatrix() {
        return matrix;
    }

    /** The centre of the sticker before its matrix. */
    public PointF getCenterPoint() {
        // Computed in the sticker's own coordinates: a 200 by 100 sticker gives (100, 50) whatever
        // its matrix.
        return new PointF(getWidth() / 2f, getHeight() / 2f);
    }

    /** The corners (left-top, right-top, left-bottom, right-bottom) as drawn: x0, y0, x1, y1 ... */
    public float[] getMappedBoundPoints() {
        // Starts from the unscaled rectangle and maps the points in place. With a matrix that
        // scales by 2 and then moves by (10, 20), the right-top corner of a 100-wide sticker
        // becomes (210, 20).
        float[] points = {0f, 0f, getWidth(), 0f, 0f, getHeight(), getWidth(), getHeight()};
        matrix.mapPoints(points);
        return points;
    }

    /** Whether the point (in the view) lies on the sticker as drawn. */
    public boolean contains(float x, float y) {
        // The touch point is mapped back through the inverse matrix and tested against the
        // untransformed rectangle, edges included, so rotated stickers are hit-tested exactly.
        Matrix inverse = new Matrix();
        // A matrix that cannot be inverted, for example one with zero scale, matches no point.
        if (!matrix.invert(inverse)) {
            return false;
        }
        float[] point = {x, y};
        inverse.mapPoints(point);
        return point[0] >= 0 && point[0] <= getWidth() && point[1] >= 0 && point[1] <= getHeight();
    }

    public float getCurrentScaleX() {
        matrix.getValues(matrixValues);
        // Length of the matrix's first column, so rotation does not change it: scale 2 rotated by
        // 90 degrees gives MSCALE_X 0 and MSKEW_Y 2, hence 2.
        return (float) Math.hypot(matrixValues[Matrix.MSCALE_X], matrixValues[Matrix.MSKEW_Y]);
    }

    public float getCurrentScaleY() {
        matrix.getValues(matrixValues);
        // Same method on the second column, giving the vertical scale.
        return (float) Math.hypot(matrixValues[Matrix.MSKEW_X], matrixValues[Matrix.MSCALE_Y]);
    }

    public float getCurrentScale() {
        // Only the horizontal scale is reported, so a non-uniform scale returns its X factor.
        return getCurrentScaleX();
    }

    public float getCurrentWidth() {
        // Drawn width: a 100-wide sticker at scale 1.5 is 150 wide.
        return getWidth() * getCurrentScaleX();
    }

    public float getCurrentHeight() {
        return getHeight() * getCurrentScaleY();
    }

    /** The rotation in degrees. */
    public float getCurrentAngle() {
        matrix.getValues(matrixValues);
        // atan2 of the first column gives degrees in the range -180 to 180; a 90 degree rotation
        // has MSKEW_Y 1 and MSCALE_X 0, giving 90.
        return (float) Math.toDegrees(Math.atan2(matrixValues[Matrix.MSKEW_Y], matrixValues[Matrix.MSCALE_X]));
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public Integer getStickerType() {
        return stickerType;
    }

    public void setStickerType(Integer stickerType) {
        this.stickerType = stickerType;
    }

    public Integer getIndex() {
        return index;
    }

    public void setIndex(Integer index) {
        this.index = index;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Boolean isStickerVisible() {
        return stickerVisible;
    }

    public void setStickerVisible(Boolean stickerVisible) {
        // A null argument restores visible.
        this.stickerVisible = stickerVisible == null ? Boolean.TRUE : stickerVisible;
    }

    public Boolean isStickerLock() {
        return stickerLock;
    }

    public void setStickerLock(Boolean stickerLock) {
        // A null argument leaves the sticker unlocked.
        this.stickerLock = stickerLock == null ? Boolean.FALSE : stickerLock;
    }

    public boolean isDrawingSticker() {
        return drawingSticker;
    }

    public void setDrawingSticker(boolean drawingSticker) {
        this.drawingSticker = drawingSticker;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public boolean isStickerColorChange() {
        return stickerColorChange;
    }

    public void setStickerColorChange(boolean stickerColorChange) {
        this.stickerColorChange = stickerColorChange;
    }

    public int getStickerMaskColor() {
        return stickerMaskColor;
    }

    public void setStickerMaskColor(int stickerMaskColor) {
        this.stickerMaskColor = stickerMaskColor;
    }

    public GradientItem getStickerMaskObGradientColor() {
        return stickerMaskObGradientColor;
    }

    public void setStickerMaskObGradientColor(GradientItem stickerMaskObGradientColor) {
        this.stickerMaskObGradientColor = stickerMaskObGradientColor;
    }

    public Integer getIsFree() {
        return isFree;
    }

    public void setIsFree(Integer isFree) {
        this.isFree = isFree;
    }

    public float getXrotate() {
        return xrotate;
    }

    public void setXrotate(float xrotate) {
        this.xrotate = xrotate;
    }

    public float getYrotate() {
        return yrotate;
    }

    public void setYrotate(float yrotate) {
        this.yrotate = yrotate;
    }

    public boolean isStickerFlipHorizontally() {
        return stickerFlipHorizontally;
    }

    public void setStickerFlipHorizontally(boolean flip) {
        this.stickerFlipHorizontally = flip;
    }

    public boolean isStickerFlipVertically() {
        return stickerFlipVertically;
    }

    public void setStickerFlipVertically(boolean flip) {
        this.stickerFlipVertically = flip;
    }

    public Boolean isShadowEnable() {
        return shadowEnable;
    }

    public void setShadowEnable(Boolean shadowEnable) {
        // A null argument turns the shadow off.
        this.shadowEnable = shadowEnable == null ? Boolean.FALSE : shadowEnable;
    }

    public Float getStickerShadowDx() {
        return stickerShadowDx;
    }

    /**
     * The shadow Float setters store null as given, unlike the Boolean ones, so these getters can
     * return null.
     */
    public void setStickerShadowDx(Float value) {
        this.stickerShadowDx = value;
    }

    public Float getStickerShadowDy() {
        return stickerShadowDy;
    }

    public void setStickerShadowDy(Float value) {
        this.stickerShadowDy = value;
    }

    public void setStickerShadowWidth(Float value) {
        this.stickerShadowWidth = value;
    }

    public void setStickerShadowHeight(Float value) {
        this.stickerShadowHeight = value;
    }

    public Float getStickerShadowBlurRadius() {
        return stickerShadowBlurRadius;
    }

    public void setStickerShadowBlurRadius(Float value) {
        this.stickerShadowBlurRadius = value;
    }

    public Integer getStickerShadowOpacity() {
        return stickerShadowOpacity;
    }

    public void setStickerShadowOpacity(Integer value) {
        this.stickerShadowOpacity = value;
    }

    public int getStickerShadowColor() {
        return stickerShadowColor;
    }

    public void setStickerShadowColor(int value) {
        this.stickerShadowColor = value;
    }

    public Bitmap getStickerShadowBitmap() {
        return stickerShadowBitmap;
    }

    /**
     * Stored by reference; release does not clear it.
     */
    public void setStickerShadowBitmap(Bitmap bitmap) {
        this.stickerShadowBitmap = bitmap;
    }

    public Paint getStickerShadowPaint() {
        return stickerShadowPaint;
    }

    public void setStickerShadowPaint(Paint paint) {
        this.stickerShadowPaint = paint;
    }

    public String getStickerFilterName() {
        return stickerFilterName;
    }

    public void setStickerFilterName(String value) {
        this.stickerFilterName = value;
    }

    public Integer getStickerFilterValue() {
        return stickerFilterValue;
    }

    public void setStickerFilterValue(Integer value) {
        this.stickerFilterValue = value;
    }

    public Float getStickerBrightnessChange() {
        return stickerBrightnessChange;
    }

    /**
     * Adjustment setters also store null as given, so a getter can return null after a null set.
     */
    public void setStickerBrightnessChange(Float value) {
        this.stickerBrightnessChange = value;
    }

    public Float getStickerContrastChange() {
        return stickerContrastChange;
    }

    public void setStickerContrastChange(Float value) {
        this.stickerContrastChange = value;
    }

    public Float getStickerExposureChange() {
        return stickerExposureChange;
    }

    public void setStickerExposureChange(Float value) {
        this.stickerExposureChange = value;
    }

    public Float getStickerSaturationChange() {
        return stickerSaturationChange;
    }

    public void setStickerSaturationChange(Float value) {
        this.stickerSaturationChange = value;
    }

    public Float getStickerWarmthChange() {
        return stickerWarmthChange;
    }

    public void setStickerWarmthChange(Float value) {
        this.stickerWarmthChange = value;
    }

    public Float getStickerSharpnessChange() {
        return stickerSharpnessChange;
    }

    public void setStickerSharpnessChange(Float value) {
        this.stickerSharpnessChange = value;
    }

    public Float getStickerHighlightChange() {
        return stickerHighlightChange;
    }

    public void setStickerHighlightChange(Float value) {
        this.stickerHighlightChange = value;
    }

    public Float getStickerVignetteChange() {
        return stickerVignetteChange;
    }

    public void setStickerVignetteChange(Float value) {
        this.stickerVignetteChange = value;
    }

    public Float getStickerBlurChange() {
        return stickerBlurChange;
    }

    public void setStickerBlurChange(Float value) {
        this.stickerBlurChange = value;
    }

    public String getMaskImage() {
        return maskImage;
    }

    /**
     * The mask image string and the mask bitmap are set separately; setting one does not change
     * the other.
     */
    public void setMaskImage(String maskImage) {
        this.maskImage = maskImage;
    }

    /**
     * The bitmap is held until release clears it or another one is set.
     */
    public void setMaskBitmap(Bitmap maskBitmap) {
        this.maskBitmap = maskBitmap;
    }

    public String getStickerBlendFilter() {
        return stickerBlendFilter;
    }

    public void setStickerBlendFilter(String value) {
        this.stickerBlendFilter = value;
    }

    public SvgImage getSVG() {
        return svg;
    }

    /**
     * The SVG image is null until set.
     */
    public void setSVG(SvgImage svg) {
        this.svg = svg;
    }
}
