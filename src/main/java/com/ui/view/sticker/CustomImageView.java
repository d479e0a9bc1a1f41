/*
 * Sticker image view that keeps one sticker's settings (id, color, url, opacity, tone adjustments,
 * filter and blend names, original bitmap) next to its display, sizes itself against a target area
 * held in viewWidth and viewHeight, and reports drags. Callers set the target area first, then
 * call applyDrawableFit to fit at once or fitViewWhenLaidOut to fit after the next layout; with no
 * target area both reset position and scale instead. applyDrawableFit also writes default offsets
 * into EditorDefaults, which other code shares. On touch, ACTION_DOWN snapshots the image matrix
 * and the transformed center, a move on a movable view goes straight to the
 * StickerOperationListener, and other events go to a GestureDetector. matrixValues is one scratch
 * buffer shared by both matrix readers.
 */
package com.ui.view.sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewTreeObserver;

import androidx.appcompat.widget.AppCompatImageView;

import unnamed.CommonUtils2;
import unnamed.EditorDefaults;

/**
 * CustomImageView works together with StickerView, displays stickers
 * to the user
 */
public class CustomImageView extends AppCompatImageView {
    public static final int DEFAULT_VALUE = 0;
    /**
     * Copy of the image matrix taken on each ACTION_DOWN, at the start of a gesture.
     */
    public final Matrix savedMatrix = new Matrix();
    /**
     * Touch point of the latest ACTION_DOWN, in this view's local coordinates.
     */
    public float touchDownX;
    public float touchDownY;
    /**
     * Scratch arrays, with tmpPointB below, handed to mapCenterThroughMatrix on ACTION_DOWN so the
     * touch path allocates nothing; their contents are overwritten each time.
     */
    public final float[] tmpPointA = new float[2];
    /**
     * View center after the view's own transform, refreshed on each ACTION_DOWN.
     */
    public PointF centerPoint = new PointF();
    public final float[] tmpPointB = new float[2];
    /**
     * Shared buffer for Matrix.getValues; getMatrixAngle and getMatrixScale overwrite it, so it
     * always holds the last matrix read.
     */
    public final float[] matrixValues = new float[9];
    public float scaleWidth;
    public float scaleHeight;
    public GestureDetector gestureDetector;
    public StickerOperationListener stickerOperationListener;
    /**
     * Layout bounds relative to the parent, written by onLayout only when they change; empty until
     * the first changed layout.
     */
    public final RectF viewBounds = new RectF();
    public float stickerWidth;
    public float stickerHeight;
    public float xpos;
    public float ypos;
    public boolean movable;
    /**
     * Null until setAngle is called, and getAngle returns it unchanged, so a caller that unboxes
     * it must handle null.
     */
    public Double angle;
    /**
     * Stays -1 until setImgId; the click handlers pass this value to onStickerClicked.
     */
    public int imgId = -1;
    /**
     * viewWidth and viewHeight are the target area that applyDrawableFit and fitViewWhenLaidOut
     * fit into; either at 0 or below makes them reset instead. The first-time draw size is the
     * fitted size recorded by applyDrawableFit and adjustSizeToDrawable.
     */
    public float bitmapOriginalWidth, bitmapOriginalHeight, viewWidth = 0F, viewHeight = 0F, stickerFirstTimeDrawWidth = 0F, stickerFirstTimeDrawHeight = 0F;

    public int color = -2;

    public boolean colorChangeEnabled = false;

    public String url = "";

    /**
     * setOpacity scales this by 255 / 100 into a paint alpha, so 100 is fully opaque.
     */
    public int opacity = 100;
    /**
     * Tone adjustment values carried with the sticker; this class only stores and returns them
     * through the getters and setters below.
     */
    public Float stickerBrightnessChange = 50f;
    public Float stickerContrastChange = 50f;
    public Float stickerExposureChange = 50f;
    public Float stickerSaturationChange = 50f;
    public Float stickerWarmthChange = 50f;
    public Float stickerSharpnessChange = 50f;
    public Float stickerHighlightChange = 100f;
    public Float stickerVignetteChange = 0f;
    public Float stickerBlurChange = 0f;

    public String stickerFilterName = "";
    public int stickerFilterValue = 0;
    /**
     * Last non-null bitmap given to setImage.
     */
    public Bitmap originalBitmap = null;
    public String stickerBlendFilter = "Normal";


    public CustomImageView(final Context context, AttributeSet attrs) {

        super(context, attrs);

        super.setClickable(true);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        int touchSlop = configuration.getScaledTouchSlop();
        // Taps are consumed with no other effect: double taps and confirmed single taps return
        // true, and onSingleTapUp keeps the default result.
        gestureDetector = new GestureDetector(context,
                new GestureDetector.SimpleOnGestureListener() {
                    @Override
                    public boolean onSingleTapUp(MotionEvent e) {
                        return super.onSingleTapUp(e);
                    }

                    @Override
                    public boolean onDoubleTap(MotionEvent e) {
                        return true;
                    }

                    @Override
                    public boolean onSingleTapConfirmed(MotionEvent e) {
                        return true;
                    }
                }
        );
    }

    private void setOriginalBitmap(Bitmap bitmap) {

        // Null is ignored, so the earlier original survives.
        if (bitmap != null) {

            this.originalBitmap = bitmap;
        }
    }

    /**
     * Finds where the view's center lands after its transform (translation, rotation and scale
     * from getMatrix) and writes it into dst; mappedCenter and centerSrc are scratch arrays owned
     * by the caller and overwritten here.
     */
    public final void mapCenterThroughMatrix(PointF dst, float[] mappedCenter, float[] centerSrc) {
        int width = getWidth();
        int height = getHeight();
        // Integer halves: a 101 by 51 view gives a local center of (50, 25).
        dst.set(width / 2, height / 2);
        centerSrc[0] = dst.x;
        centerSrc[1] = dst.y;
        getMatrix().mapPoints(mappedCenter, centerSrc);
        dst.set(mappedCenter[0], mappedCenter[1]);
    }

    /**
     * Resize the view so that the drawable content fills the view bounds.
     */
    public final void applyDrawableFit() {

        // Scales the drawable to cover the whole target area, using the larger ratio, and centers
        // it, so one side may reach past the area. Example: target 1000 by 800, drawable 500 by
        // 500: ratios 2 and 1.6, ratio 2, layout 1000 by 1000, gapX 0, gapY -200, so the view sits
        // at (0, -100). A drawable and layout params must exist here.
        if (viewWidth > 0 && viewHeight > 0) {

            // Float division, since viewWidth is a float.
            float ratioWidth = viewWidth / getDrawable().getIntrinsicWidth();
            float ratioHeight = viewHeight / getDrawable().getIntrinsicHeight();
            float ratio = Math.max(ratioWidth, ratioHeight);

            getLayoutParams().width = (int) (getDrawable().getIntrinsicWidth() * ratio);
            getLayoutParams().height = (int) (getDrawable().getIntrinsicHeight() * ratio);
            // requestLayout only schedules the resize; getWidth and getHeight keep the old size
            // until the next layout pass.
            requestLayout();

            float gapX = viewWidth - (getDrawable().getIntrinsicWidth() * ratio);
            float gapY = viewHeight - (getDrawable().getIntrinsicHeight() * ratio);

            setX(gapX / 2);
            setY(gapY / 2);
            // Rotation is cleared so the fitted view starts axis-aligned.
            setRotation(0);

            // Stored as whole pixels after the int cast, whereas adjustSizeToDrawable stores the
            // unrounded product.
            setStickerFirstTimeDrawWidth((int) (getDrawable().getIntrinsicWidth() * ratio));
            setStickerFirstTimeDrawHeight((int) (getDrawable().getIntrinsicHeight() * ratio));

            // Global defaults are a quarter of the fitted size: 250 by 250 in the example above.
            EditorDefaults.defaultOffsetX = ((getDrawable().getIntrinsicWidth() * ratio) / 4);
            EditorDefaults.defaultOffsetY = ((getDrawable().getIntrinsicHeight() * ratio) / 4);

        } else {

            // No target area: undo scale and move to the origin; rotation is left as it is.
            setScaleX(1.0f);
            setScaleY(1.0f);
            setX(0);
            setY(0);
        }

        invalidate();
    }

    /**
     * Fit the view into the given view bounds once the next layout pass has happened
     */
    public final void fitViewWhenLaidOut() {

        // The fit runs on the next global layout and reads viewWidth and viewHeight as they are
        // then, so changes made before that pass are used.
        if (viewWidth > 0 && viewHeight > 0) {

            getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

                @Override
                public void onGlobalLayout() {

                    // Removed first so the fit runs once per call; otherwise every later layout,
                    // including the one requested below, would run it again.
                    getViewTreeObserver().removeOnGlobalLayoutListener(this);

                    // A target taller than wide counts as portrait; a square target takes the
                    // landscape branch. In each of the four branches one layout dimension is set
                    // to the target's, and the view's current aspect ratio gives the other size,
                    // used only to center along that axis.
                    if (viewHeight > viewWidth) {

                        //For Portrait
                        if (getWidth() < getHeight()) {
                            //resize to height given, calculate width
                            int mRatio = (int) (viewHeight * getWidth()) / getHeight();

                            // Example: target 1080 by 1920, view 500 by 1000: mRatio = 960000 /
                            // 1000 = 960, gapX 120, so x = 60.
                            getLayoutParams().height = (int) viewHeight;
                            requestLayout();

                            float gapX = (viewWidth - mRatio);

                            setX(gapX / 2);
                            setY(0);
                            setRotation(0);

                        } else {
                            //resize to width given, calculate height
                            int mRatio = (int) (viewWidth * getHeight()) / getWidth();
                            // Example: target 1080 by 1920, view 800 by 400: mRatio = 432000 / 800
                            // = 540, gapY 1380, so y = 690.
                            getLayoutParams().width = (int) viewWidth;
                            requestLayout();

                            float gapY = (viewHeight - mRatio);

                            setX(0);
                            setY(gapY / 2);
                            setRotation(0);
                        }
                    } else {

                        //For Landscape
                        if (getWidth() > getHeight()) {

                            //resize to width given, calculate height
                            int mRatio = (int) (viewWidth * getHeight()) / getWidth();
                            // Example: target 1920 by 1080, view 1000 by 500: mRatio = 960000 /
                            // 1000 = 960, gapY 120, so y = 60.
                            getLayoutParams().width = (int) viewWidth;
                            requestLayout();

                            float gapY = (viewHeight - mRatio);

                            setX(0);
                            setY(gapY / 2);
                            setRotation(0);
                        } else {
                            //resize to height given, calculate width
                            int mRatio = (int) (viewHeight * getWidth()) / getHeight();

                            // Square views land here: target 1920 by 1080, view 500 by 500 gives
                            // mRatio 1080, gapX 840, so x = 420.
                            getLayoutParams().height = (int) viewHeight;
                            requestLayout();

                            float gapX = (viewWidth - mRatio);

                            setX(gapX / 2);
                            setY(0);
                            setRotation(0);
                        }
                    }
                }
            });
        } else {
            // No target area: reset at once, including rotation, without waiting for layout.
            setScaleX(1.0f);
            setScaleY(1.0f);
            setX(0);
            setY(0);
            setRotation(0);
        }

        // Runs now, before the deferred fit has happened.
        invalidate();
    }

    /**
     * When CustomImageView is movable, touch moves are reported to the listener as drags.
     */
    public final void setMovable(boolean movable) {
        this.movable = movable;
        invalidate();
    }

    /**
     * Adjust width and height of the CustomImageView so that it fits the bitmap
     */
    public final void adjustSizeToDrawable() {

        // Does nothing without a drawable of positive size. The view must already have a non-zero
        // width and height: the ratios below divide ints, so a zero size throws
        // ArithmeticException, and each quotient is a whole number before it becomes a float.
        if (getDrawable() != null && getDrawable().getIntrinsicWidth() > 0 && getDrawable().getIntrinsicHeight() > 0) {

            // View wider than the drawable: ratios are view size over drawable size. Example: view
            // 400 by 400, drawable 200 by 100: 400 / 200 = 2, 400 / 100 = 4, ratio 4, layout 800
            // by 400.
            if (getWidth() > getDrawable().getIntrinsicWidth()) {

                float ratioWidth = getWidth() / getDrawable().getIntrinsicWidth();
                float ratioHeight = getHeight() / getDrawable().getIntrinsicHeight();
                float ratio = Math.max(ratioWidth, ratioHeight);

                // Equal ratios leave the layout params and first-time draw size unchanged, though
                // requestLayout below still runs.
                if (ratioWidth != ratioHeight) {
                    getLayoutParams().width = (int) (getDrawable().getIntrinsicWidth() * ratio);
                    getLayoutParams().height = (int) (getDrawable().getIntrinsicHeight() * ratio);

                    setStickerFirstTimeDrawWidth((getDrawable().getIntrinsicWidth() * ratio));
                    setStickerFirstTimeDrawHeight((getDrawable().getIntrinsicHeight() * ratio));
                }
            } else {
                // Otherwise the ratios are drawable size over view size, again divided as ints.
                float ratioWidth = getDrawable().getIntrinsicWidth() / getWidth();
                float ratioHeight = getDrawable().getIntrinsicHeight() / getHeight();
                float ratio = Math.max(ratioWidth, ratioHeight);

                if (ratioWidth != ratioHeight) {
                    getLayoutParams().width = (int) (getDrawable().getIntrinsicWidth() * ratio);
                    getLayoutParams().height = (int) (getDrawable().getIntrinsicHeight() * ratio);

                    setStickerFirstTimeDrawWidth((getDrawable().getIntrinsicWidth() * ratio));
                    setStickerFirstTimeDrawHeight((getDrawable().getIntrinsicHeight() * ratio));
                }
            }
            requestLayout();
            invalidate();
        }
    }

    public void setInCurrentFrameStickerArea(boolean inCurrentFrameStickerArea) {

    }

    public Double getAngle() {
        return angle;
    }

    public void setAngle(Double angle) {
        this.angle = angle;
    }

    public float getBitmapOriginalHeight() {
        return bitmapOriginalHeight;
    }

    public void setBitmapOriginalHeight(float bitmapOriginalHeight) {
        this.bitmapOriginalHeight = bitmapOriginalHeight;
    }

    public float getBitmapOriginalWidth() {
        return bitmapOriginalWidth;
    }

    public void setBitmapOriginalWidth(float bitmapOriginalWidth) {
        this.bitmapOriginalWidth = bitmapOriginalWidth;
    }

    /**
     * Ten floats as x, y pairs in view-local coordinates: top-left, top-right, bottom-left,
     * bottom-right, then a center that keeps fractions, unlike getCenterPoint.
     */
    public float[] getBoundPoints() {
        return new float[]{
                0, 0,
                getWidth(), 0,
                0, getHeight(),
                getWidth(), getHeight(),
                getWidth() / 2f, getHeight() / 2f
        };
    }

    /**
     * Local center in whole pixels from integer halves; getMappedCenterPoint passes it through the
     * view's transform.
     */
    public PointF getCenterPoint() {
        PointF point = new PointF();
        getWidth();
        getHeight();
        point.set(getWidth() / 2, getHeight() / 2);
        return point;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    /**
     * Angle and scale read getImageMatrix, the drawable's matrix inside the view, while
     * getCurrentWidth and getCurrentHeight read getMatrix, the view's own transform.
     */
    public float getCurrentAngle() {
        return getMatrixAngle(getImageMatrix());
    }

    public float getCurrentHeight() {
        return getMatrixScale(getMatrix()) * getHeight();
    }

    public float getCurrentScale() {
        return getMatrixScale(getImageMatrix());
    }

    public float getCurrentWidth() {
        return getMatrixScale(getMatrix()) * getWidth();
    }

    public int getImgId() {
        return imgId;
    }

    public void setImgId(int imgId) {
        this.imgId = imgId;
    }

    /**
     * The same five points as getBoundPoints after the view's transform, in the same order; with
     * an identity transform they come back unchanged.
     */
    public float[] getMappedBoundPoints() {
        float[] dst = new float[10];
        float[] src = getBoundPoints();
        getMatrix().mapPoints(dst, src);
        return dst;
    }

    public PointF getMappedCenterPoint() {
        // mapCenterThroughMatrix recomputes the same center and overwrites this point in place
        // with the mapped one.
        PointF point = getCenterPoint();
        mapCenterThroughMatrix(point, new float[2], new float[2]);
        return point;
    }

    /**
     * For a pure rotation by t, MSCALE_X is cos t and MSKEW_X is -sin t, so -atan2(-sin t, cos t)
     * returns t; a 30 degree rotation reads back as 30. Overwrites matrixValues.
     */
    public final float getMatrixAngle(Matrix matrix) {
        matrix.getValues(matrixValues);
        double skewX = matrixValues[Matrix.MSKEW_X];
        matrix.getValues(matrixValues);
        return (float) Math.toDegrees(-Math.atan2(skewX, matrixValues[Matrix.MSCALE_X]));
    }

    /**
     * Passes skewY with exponent 2 and the squared scaleX to CommonUtils2.sqrtOfPowPlus.
     * Overwrites matrixValues.
     */
    public final float getMatrixScale(Matrix matrix) {
        // getCurrentWidth and getCurrentHeight pass getMatrix here, and getCurrentScale passes
        // getImageMatrix.
        matrix.getValues(matrixValues);
        double scaleXSquared = Math.pow(matrixValues[Matrix.MSCALE_X], 2.0);
        matrix.getValues(matrixValues);
        return (float) CommonUtils2.sqrtOfPowPlus(matrixValues[Matrix.MSKEW_Y], 2.0, scaleXSquared);
    }

    public StickerOperationListener getOnStickerOperationListener() {
        return stickerOperationListener;
    }

    public void setOnStickerOperationListener(StickerOperationListener stickerOperationListener) {
        this.stickerOperationListener = stickerOperationListener;
    }

    public int getOpacity() {
        return opacity;
    }

    public void setOpacity(int opacity) {
        this.opacity = opacity;
        // The value is stored even with no drawable; the paint alpha changes only for a
        // BitmapDrawable.
        if (getDrawable() != null) {
            // Integer math: opacity 50 gives 50 * 255 / 100 = 127, and 100 gives 255.
            if (getDrawable() instanceof BitmapDrawable) {
                ((BitmapDrawable) getDrawable()).getPaint().setAlpha(this.opacity * 255 / 100);
                invalidate();
            }
        }
    }

    public Bitmap getOriginalBitmap() {
        return originalBitmap;
    }

    public float getScaleHight() {
        return scaleHeight;
    }

    public void setScaleHight(float scaleHeight) {
        this.scaleHeight = scaleHeight;
    }

    public float getScaleWidth() {
        return scaleWidth;
    }

    public void setScaleWidth(float scaleWidth) {
        this.scaleWidth = scaleWidth;
    }

    public String getStickerBlendFilter() {
        return stickerBlendFilter;
    }

    public void setStickerBlendFilter(String stickerBlendFilter) {
        this.stickerBlendFilter = stickerBlendFilter;
    }

    public float getStickerBlurChange() {
        return stickerBlurChange;
    }

    public void setStickerBlurChange(float stickerBlurChange) {
        this.stickerBlurChange = stickerBlurChange;
    }

    public float getStickerBrightnessChange() {
        return stickerBrightnessChange;
    }

    public void setStickerBrightnessChange(float stickerBrightnessChange) {
        this.stickerBrightnessChange = stickerBrightnessChange;
    }

    /**
     * Writes colorChangeEnabled.
     */
    public void setStickerColorChange(boolean isChange) {
        this.colorChangeEnabled = isChange;
    }

    public float getStickerContrastChange() {
        return stickerContrastChange;
    }

    public void setStickerContrastChange(float stickerContrastChange) {
        this.stickerContrastChange = stickerContrastChange;
    }

    public float getStickerExposureChange() {
        return stickerExposureChange;
    }

    public void setStickerExposureChange(float stickerExposureChange) {
        this.stickerExposureChange = stickerExposureChange;
    }

    public String getStickerFilterName() {
        return stickerFilterName;
    }

    public void setStickerFilterName(String stickerFilterName) {
        this.stickerFilterName = stickerFilterName;
    }

    public int getStickerFilterValue() {
        return stickerFilterValue;
    }

    public void setStickerFilterValue(int stickerFilterValue) {
        this.stickerFilterValue = stickerFilterValue;
    }

    public float getStickerFirstTimeDrawHeight() {
        return stickerFirstTimeDrawHeight;
    }

    public void setStickerFirstTimeDrawHeight(float stickerFirstTimeDrawHeight) {
        this.stickerFirstTimeDrawHeight = stickerFirstTimeDrawHeight;
    }

    public float getStickerFirstTimeDrawWidth() {
        return stickerFirstTimeDrawWidth;
    }

    public void setStickerFirstTimeDrawWidth(float stickerFirstTimeDrawWidth) {
        this.stickerFirstTimeDrawWidth = stickerFirstTimeDrawWidth;
    }

    public float getStickerHeight() {
        return stickerHeight;
    }

    public void setStickerHeight(float stickerHeight) {
        this.stickerHeight = stickerHeight;
    }

    public float getStickerHighlightChange() {
        return stickerHighlightChange;
    }

    public void setStickerHighlightChange(float stickerHighlightChange) {
        this.stickerHighlightChange = stickerHighlightChange;
    }

    public float getStickerSaturationChange() {
        return stickerSaturationChange;
    }

    public void setStickerSaturationChange(float stickerSaturationChange) {
        this.stickerSaturationChange = stickerSaturationChange;
    }

    public float getStickerSharpnessChange() {
        return stickerSharpnessChange;
    }

    public void setStickerSharpnessChange(float stickerSharpnessChange) {
        this.stickerSharpnessChange = stickerSharpnessChange;
    }

    public float getStickerVignetteChange() {
        return stickerVignetteChange;
    }

    public void setStickerVignetteChange(float stickerVignetteChange) {
        this.stickerVignetteChange = stickerVignetteChange;
    }

    public float getStickerWarmthChange() {
        return stickerWarmthChange;
    }

    public void setStickerWarmthChange(float stickerWarmthChange) {
        this.stickerWarmthChange = stickerWarmthChange;
    }

    public float getStickerWidth() {
        return stickerWidth;
    }

    public void setStickerWidth(float stickerWidth) {
        this.stickerWidth = stickerWidth;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public float getViewHeight() {
        return viewHeight;
    }

    /**
     * Only read by the next applyDrawableFit or fitViewWhenLaidOut; setting it does not resize the
     * view.
     */
    public void setViewHeight(float viewHeight) {
        this.viewHeight = viewHeight;
    }

    public float getViewWidth() {
        return viewWidth;
    }

    public void setViewWidth(float viewWidth) {
        this.viewWidth = viewWidth;
    }

    public float getXpos() {
        return xpos;
    }

    public void setXpos(float xpos) {
        this.xpos = xpos;
    }

    public float getYpos() {
        return ypos;
    }

    public void setYpos(float ypos) {
        this.ypos = ypos;
    }

    public void setImage(Bitmap bitmap) {

        if (bitmap != null) {

            setImageBitmap(bitmap);

            setOriginalBitmap(bitmap);

        } else {

            // Null clears the displayed image but leaves originalBitmap as it was.
            setImageBitmap(null);
        }
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {

        super.onLayout(changed, left, top, right, bottom);

        // Only a changed layout updates viewBounds; the coordinates are relative to the parent.
        if (changed) {
            viewBounds.left = left;
            viewBounds.top = top;
            viewBounds.right = right;
            viewBounds.bottom = bottom;
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {

        // Returns true for every event, so after ACTION_DOWN this view keeps receiving the rest of
        // the gesture.
        switch (event.getActionMasked()) {

            case MotionEvent.ACTION_DOWN: {

                long eventDuration = SystemClock.uptimeMillis();
                touchDownX = event.getX();
                touchDownY = event.getY();
                // Refreshes centerPoint through the view's transform, reusing the scratch arrays.
                mapCenterThroughMatrix(centerPoint, tmpPointA, tmpPointB);
                float cx = centerPoint.x;
                float cy = centerPoint.y;

                float dx = cx - touchDownX;
                float dy = cy - touchDownY;
                double touchSpan = Math.sqrt(dx * dx + dy * dy);

                float dx2 = cx - touchDownX;
                float dy2 = cy - touchDownY;
                double touchAngle = Math.toDegrees(Math.atan2(dy2, dx2));

                savedMatrix.set(getImageMatrix());

                invalidate();

                break;
            }
            case MotionEvent.ACTION_MOVE: {

                // a drag of a movable sticker is consumed without the gesture detector
                if (stickerOperationListener != null && movable) {
                    stickerOperationListener.onStickerDragged();
                    return true;
                }
                // Without a listener, or when not movable, moves fall through to the gesture
                // detector like other events.
                break;
            }
        }
        // Down, up, cancel and any move not taken above reach the detector, which needs the whole
        // sequence to recognize taps.
        gestureDetector.onTouchEvent(event);
        return true;
    }


    /**
     * Callbacks for touch operations on a sticker image.
     */
    public interface StickerOperationListener {

        /**
         * Called from onTouchEvent for each ACTION_MOVE while the view is movable.
         */
        void onStickerDragged();

        void onStickerTapped();

        void onStickerLongPressed();
    }
}
