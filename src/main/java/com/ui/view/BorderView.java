/*
 * Draws a selection overlay for one sticker view and turns touches on it into dragging, two-finger
 * scale and rotate, or icon actions. Callers hand in the sticker with setCustomRelativeLayout, the
 * view that holds it with setParentViewMask, and the zoom with setZoomScale. dispatchDraw offsets
 * the sticker's mapped corner points by the parent view's position, then draws the border, the
 * guide lines, the parent frame and the icons. onTouchEvent records starting state on ACTION_DOWN
 * and passes each move to handleMove, which acts on actionMode. handleMove sets the snap and guide
 * flags, and the next draw reads them. The last down position is kept in the static
 * EditorDefaults.lastTouchX/Y, which findTouchedIcon reads.
 */
package com.ui.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import com.bg.brochuremaker.R;
import com.ui.editor.fragment.EditorStickerCallback;
import com.ui.view.sticker.CustomImageView;
import com.ui.view.zoom_view.ZoomLayout;

import java.util.ArrayList;

import unnamed.DeleteIconEvent;
import unnamed.StringHelpers;
import unnamed.StickerIcon;
import unnamed.StickerIconConfig;
import unnamed.EditorFragment;
import unnamed.EditorDefaults;
import unnamed.PathBoundsUtil;
import unnamed.EditorCallback;
import unnamed.RotateIconEvent;
import unnamed.CommonUtils2;
import unnamed.GenericHandler;

/**
 * As a FrameLayout, any children are drawn first by super.dispatchDraw, and the overlay is painted
 * on top of them.
 */
public class BorderView extends FrameLayout {
    /**
     * Stroke paint for the outline of parentView's own rectangle, as opposed to the sticker's
     * rotated border.
     */
    public final Paint framePaint;
    /**
     * Filled by the constructor with the delete, scale and rotate icons, in that order;
     * findTouchedIcon scans in this order, so the first listed wins where icons overlap.
     */
    public final ArrayList<StickerIcon> icons;
    /**
     * Shared by the sticker border, the centre guide lines and the snap cross lines, so an alpha
     * change for dragging dims all of them together.
     */
    public final Paint borderPaint;
    /**
     * Output of PathBoundsUtil.computeBounds in isPointInSticker; reused on each hit test instead
     * of being allocated.
     */
    public final RectF boundsRect;
    /**
     * Scratch buffer handed to mapCenterThroughMatrix together with tempPoint.
     */
    public final float[] scratchPoints;
    /**
     * Ten floats as five x/y pairs: four corners, then a fifth point, already offset by the parent
     * view's position.
     */
    public float[] boundPoints;
    public final float[] rotatedBounds;
    /**
     * The sticker's matrix captured on ACTION_DOWN. Each scale or rotate move rebuilds workMatrix
     * from it, so the changes from successive move events never pile up.
     */
    public final Matrix startMatrix;
    /**
     * Holds the current scale and rotation during a gesture. getCurrentAngle reads it, and the
     * rotation applied to the sticker is taken from it.
     */
    public final Matrix workMatrix;
    /**
     * Shared buffer for Matrix.getValues; getRotationFromMatrix and getScaleFromMatrix overwrite
     * it on every call.
     */
    public final float[] matrixValues;
    public final float[] transformedBounds;
    public final float[] touchPoint;
    public final float[] tempPoint;
    public OnStickerOperationListener stickerOperationListener;
    /**
     * Last array returned by stickerView.getMappedBoundPoints, before the parent view's X/Y is
     * added; indices 0–7 are corners and 8–9 the fifth point.
     */
    public float[] mappedBoundPoints;
    /**
     * Pivot for scale and rotate. ACTION_DOWN sets it to the sticker centre in this view's
     * coordinates, and ACTION_POINTER_DOWN moves it to the midpoint of the two fingers.
     */
    public PointF center;
    public View parentView;
    /**
     * Stroke width before zoom; it is divided by zoomScale on each draw.
     */
    public float borderWidth;
    /**
     * Read only when the icons are built in the constructor; layoutIcon later resets each icon's
     * radius to 30/zoomScale on every draw.
     */
    public float iconRadius;
    /**
     * Distance in pixels within which a drag snaps to the parent's centre or edges.
     */
    public float snapThreshold;
    public CustomImageView stickerView;
    /**
     * True from the first drag move until ACTION_UP or ACTION_CANCEL; while set, the border is
     * dimmed and the icons are hidden.
     */
    public boolean dragging;
    /**
     * Set by snapRotation while the angle lies in a snap band, and read by dispatchDraw to draw
     * the cross lines. Each move clears it first.
     */
    public boolean angleSnapped;
    public boolean showBorder;
    /**
     * Sticker size at ACTION_DOWN. The pinch scale multiplies these values, not the current size:
     * a 200 px width at scale 1.5 gives 300 px.
     */
    public int stickerWidth;
    public int stickerHeight;
    /**
     * Set when a drag snaps the sticker's centre to the parent's horizontal centre line;
     * guideVertical does the same for the vertical centre line.
     */
    public boolean guideHorizontal;
    public boolean guideVertical;
    // 0 idle, 1 drag, 2 two-finger scale/rotate, 3 icon touched, 4 extra pointer on a locked sticker
    public int actionMode;
    /**
     * At ACTION_DOWN, the distance from the touch to the sticker centre; at ACTION_POINTER_DOWN,
     * the distance between the two fingers. Case 2 of handleMove divides by it, so a zero value
     * would make the scale infinite.
     */
    public float startDistance;
    public float startAngle;
    /**
     * Sticker X and Y at ACTION_DOWN; a drag adds the finger's movement to these to find the
     * candidate position.
     */
    public float startViewX;
    public float startViewY;
    /**
     * Finger position at ACTION_DOWN, used to measure how far the drag has gone.
     */
    public float downX;
    public float downY;
    /**
     * Sticker X minus touch X at ACTION_DOWN, which keeps the grabbed point under the finger. A
     * sticker at 100 touched at 130 gives -30, so with the finger at 180 the translation becomes
     * 150.
     */
    public float touchOffsetX;
    public float touchOffsetY;
    /**
     * Half the parent view's width and height, refreshed on every ACTION_DOWN.
     */
    public float centerX;
    public float centerY;
    /**
     * Translation that centres the sticker in the parent: for a parent 1000 px wide and a sticker
     * 200 px wide, 500 - 100 = 400.
     */
    public float minTranslationX;
    public float minTranslationY;
    /**
     * When true, dispatchDraw draws only activeIcon and dims the border; ACTION_CANCEL clears it.
     */
    public boolean highlightMode;
    /**
     * Set to parentView when the delete icon receives ACTION_DOWN.
     */
    public View removeTarget;
    /**
     * Set once an icon has handled a move; the next two-finger move then ends the gesture instead
     * of scaling.
     */
    public boolean multiTouching;
    /**
     * Divides stroke widths, icon size and icon radius; it must be non-zero before the first draw.
     */
    public float zoomScale;
    /**
     * Icon hit by the latest ACTION_DOWN, or null; it receives the icon down, move and up calls.
     */
    public StickerIcon activeIcon;

    /**
     * Sets the paints and default values, then builds the three corner icons; the sticker, the
     * parent and the zoom still have to be supplied through setters before anything is drawn.
     */
    public BorderView(Context context, AttributeSet attrs) {
        super(context, attrs);

        icons = new ArrayList<>(4);
        borderPaint = new Paint();
        boundsRect = new RectF();
        framePaint = new Paint();
        center = new PointF();
        scratchPoints = new float[2];
        startMatrix = new Matrix();
        workMatrix = new Matrix();
        matrixValues = new float[9];
        rotatedBounds = new float[10];
        touchPoint = new float[2];
        boundPoints = new float[10];
        transformedBounds = new float[10];
        tempPoint = new float[2];
        startDistance = 0;
        startAngle = 0;

        // Initialize fields
        startViewX = 0;
        startViewY = 0;
        downX = 0;
        downY = 0;
        touchOffsetX = 0;
        touchOffsetY = 0;
        centerX = 0;
        minTranslationX = 0;
        centerY = 0;
        minTranslationY = 0;
        angleSnapped = false;
        showBorder = true;
        snapThreshold = 50;
        dragging = false;
        stickerView = null;
        removeTarget = null;
        iconRadius = 30.0F;
        borderWidth = 3;
        stickerWidth = 0;
        stickerHeight = 0;
        actionMode = 0;
        guideHorizontal = false;
        guideVertical = false;
        multiTouching = false;
        highlightMode = false;
        // Both paints take their colour from the same resource and get an 8 px grey shadow.
        borderPaint.setAntiAlias(true);
        borderPaint.setStrokeWidth(borderWidth);
        Resources res = context.getResources();
        borderPaint.setColor(res.getColor(R.color.color_sticker_border));

        // Set shadow layer for the border
        borderPaint.setShadowLayer(8, 0, 0, Color.GRAY);


        borderPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        borderPaint.setAntiAlias(true);


        framePaint.setAntiAlias(true);
        framePaint.setStrokeWidth(borderWidth);


        // Set shadow layer for the Frame
        framePaint.setShadowLayer(8, 0, 0, Color.GRAY);

        // Set color and style for the Frame
        framePaint.setColor(res.getColor(R.color.color_sticker_border));
        framePaint.setStyle(Paint.Style.STROKE);


        // Add dashed paint

        Paint dashedPaint = new Paint();
        dashedPaint.setAlpha(255);
        dashedPaint.setStrokeWidth(2);
        int colorInt = Color.parseColor("#FFFF0000"); // Number in Hex
        dashedPaint.setColor(colorInt);
        dashedPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        // Set the path effect
        float[] intervals = {10, 5}; // Length of dash and gap between dashes
        DashPathEffect dashPathEffect = new DashPathEffect(intervals, 0);
        dashedPaint.setPathEffect(dashPathEffect);

        ViewConfiguration configuration = ViewConfiguration.get(context);
        int touchSlop = configuration.getScaledTouchSlop();


        // If any drawable or icon fails to build, the throwable is printed and icons stays empty,
        // so no icons are drawn or hit-tested.
        try {
            // Position code 0 is placed at the top-left corner by drawIcon.
            StickerIcon deleteIcon = new StickerIcon(ContextCompat.getDrawable(getContext(), R.drawable.sticker_ic_remove),
                    0, context);
            deleteIcon.setIconRadius(iconRadius);
            deleteIcon.setIconEvent(new DeleteIconEvent());

            // Position code 3 is placed at the bottom-right corner.
            StickerIcon scaleIcon = new StickerIcon(ContextCompat.getDrawable(getContext(), R.drawable.sticker_ic_scale), 3, context);
            scaleIcon.setIconRadius(iconRadius);
            scaleIcon.setIconEvent(new GenericHandler(8));

            // Position code 2 is placed at the bottom-left corner.
            StickerIcon rotateIcon = new StickerIcon(ContextCompat.getDrawable(getContext(), R.drawable.sticker_ic_rotate), 2, context);
            rotateIcon.setIconRadius(iconRadius);
            rotateIcon.setIconEvent(new RotateIconEvent());

            // The icons are added only after all three have been built, so a failure partway
            // leaves the list empty, never half filled.
            icons.clear();
            icons.add(deleteIcon);
            icons.add(scaleIcon);
            icons.add(rotateIcon);

        } catch(Throwable t) {
            t.printStackTrace();
        }

    }

    /**
     * Euclidean distance between pointers 0 and 1, e.g. (0,0) and (30,40) give 50; it returns 0
     * for a null event or a single pointer.
     */
    public static float getPointerDistance(MotionEvent event) {
        if (event == null || event.getPointerCount() < 2) {
            return 0.0F;
        }
        double xDiff = event.getX(0) - event.getX(1);
        double yDiff = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(yDiff * yDiff + xDiff * xDiff);
    }

    /**
     * Angle in degrees of the vector from (x2,y2) to (x1,y1), from -180 to 180. Screen y grows
     * downward, so (10,10) relative to (0,0) gives 45, a clockwise turn.
     */
    public static float angleBetween(float x1, float y1, float x2, float y2) {
        return (float) Math.toDegrees(Math.atan2(y1 - y2, x1 - x2));
    }

    /**
     * Angle of pointer 0 as seen from pointer 1, or 0 when there are fewer than two pointers.
     */
    public static float getPointerAngle(MotionEvent event) {
        return event == null || event.getPointerCount() < 2 ? 0.0F : angleBetween(event.getX(0), event.getY(0), event.getX(1), event.getY(1));
    }

    /**
     * Returns the shared center field itself, not a copy, so callers and later calls see the same
     * object. Without a sticker or a parent it is reset to (0,0).
     */
    public final PointF getCenterPoint() {
        if (this.stickerView != null && this.parentView != null) {
            this.stickerView.mapCenterThroughMatrix(this.center, this.scratchPoints, this.tempPoint);
            this.center.x += this.parentView.getX();
            this.center.y += this.parentView.getY();
            return this.center;
        }
        this.center.set(0.0F, 0.0F);
        return this.center;
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
        // The overlay is painted after the children, so it sits above the sticker.
        super.dispatchDraw(canvas);

        if (this.stickerView != null && this.parentView != null && this.showBorder) {
            // Each mapped point has the parent view's X or Y added, turning it into this view's
            // coordinates.
            this.mappedBoundPoints = this.stickerView.getMappedBoundPoints();
            float topLeftX = this.mappedBoundPoints[0] + this.parentView.getX();
            float topLeftY = this.mappedBoundPoints[1] + this.parentView.getY();
            float topRightX = this.mappedBoundPoints[2] + this.parentView.getX();
            float topRightY = this.mappedBoundPoints[3] + this.parentView.getY();
            float bottomLeftX = this.mappedBoundPoints[4] + this.parentView.getX();
            float bottomLeftY = this.mappedBoundPoints[5] + this.parentView.getY();
            float bottomRightX = this.mappedBoundPoints[6] + this.parentView.getX();
            float bottomRightY = this.mappedBoundPoints[7] + this.parentView.getY();
            float rotateIcon = this.mappedBoundPoints[8] + this.parentView.getX();
            float rotateIconY = this.mappedBoundPoints[9] + this.parentView.getY();
            // The horizontal guide runs at the fifth point's y, from the top-left x to the
            // bottom-right x.
            if (this.guideHorizontal) {
                canvas.drawLine(topLeftX, rotateIconY, bottomRightX, rotateIconY, this.borderPaint);
            }

            if (this.guideVertical) {
                canvas.drawLine(rotateIcon, topLeftY, rotateIcon, bottomRightY, this.borderPaint);
            }

            // The angle is truncated to an int and negatives are wrapped into 0–360, e.g. -44.7 →
            // -44 → 316. Each band is ±5 degrees around a multiple of 45, the same bands
            // snapRotation uses. Every band draws the same two lines, from corner pairs run
            // through StringHelpers.computeOffsetFloat, so the band only decides whether the lines
            // appear; outside all bands nothing is drawn.
            if (this.angleSnapped) {
                // Cross lines through the sticker shown while its angle is snapped
                float[] points = this.mappedBoundPoints;
                if (this.stickerView != null) {
                    int angle = (int) this.stickerView.getCurrentAngle();
                    if (angle < 0) {
                        angle = 360 - Math.abs(angle);
                    }

                    float x0 = this.parentView.getX() + points[0];
                    float y0 = this.parentView.getY() + points[1];
                    float x1 = this.parentView.getX() + points[2];
                    float y1 = this.parentView.getY() + points[3];
                    float x2 = this.parentView.getX() + points[4];
                    float y2 = this.parentView.getY() + points[5];
                    float x3 = this.parentView.getX() + points[6];
                    float y3 = this.parentView.getY() + points[7];

                    if (angle >= 0 && angle <= 5) {
                        canvas.drawLine(StringHelpers.computeOffsetFloat(x0, x2, 2.0F, 0.0F), StringHelpers.computeOffsetFloat(y0, y2, 2.0F, 0.0F), StringHelpers.computeOffsetFloat(x1, x3, 2.0F, 0.0F), StringHelpers.computeOffsetFloat(y1, y3, 2.0F, 0.0F), this.borderPaint);

                        canvas.drawLine(StringHelpers.computeOffsetFloat(x0, x1, 2.0F, 0.0F), StringHelpers.computeOffsetFloat(y0, y1, 2.0F, 0.0F), StringHelpers.computeOffsetFloat(x2, x3, 2.0F, 0.0F), StringHelpers.computeOffsetFloat(y2, y3, 2.0F, 0.0F), this.borderPaint);
                    } else if (angle >= 40 && angle <= 45 || angle <= 50 && angle >= 45) {
                        canvas.drawLine(StringHelpers.computeOffsetFloat(x0, x2, 2.0F, 0.0F), StringHelpers.computeOffsetFloat(y0, y2, 2.0F, 0.0F), StringHelpers.computeOffsetFloat(x1, x3, 2.0F, 0.0F), StringHelpers.computeOffsetFloat(y1, y3, 2.0F, 0.0F), this.borderPaint);

                        canvas.drawLine(StringHelpers.computeOffsetFloat(x0, x1, 2.0F, 0.0F), StringHelpers.computeOffsetFloat(y0, y1, 2.0F, 0.0F), StringHelpers.computeOffsetFloat(x2, x3, 2.0F, 0.0F), StringHelpers.computeOffsetFloat(y2, y3, 2.0F, 0.0F), this.borderPaint);
                    } else if (angle >= 85 && angle <= 90 || angle <= 95 && angle >= 90) {
                        canvas.drawLine(StringHelpers.computeOffsetFloat(x0, x2, 2.0F, 0.0F), StringHelpers.computeOffsetFloat(y0, y2, 2.0F, 0.0F), StringHelpers.computeOffsetFloat(x1, x3, 2.0F, 0.0F), StringHelpers.computeOffsetFloat(y1, y3, 2.0F, 0.0F), this.borderPaint);

                        canvas.drawLine(StringHelpers.computeOffsetFloat(x0, x1, 2.0F, 0.0F), StringHelpers.computeOffsetFloat(y0, y1, 2.0F, 0.0F), StringHelpers.computeOffsetFloat(x2, x3, 2.0F, 0.0F), StringHelpers.computeOffsetFloat(y2, y3, 2.0F, 0.0F), this.borderPaint);
                    } else if (angle >= 130 && angle <= 135 || angle <= 140 && angle >= 135) {
                        canvas.drawLine(StringHelpers.computeOffsetFloat(x0, x2, 2.0F, 0.0F), StringHelpers.computeOffsetFloat(y0, y2, 2.0F, 0.0F), StringHelpers.computeOffsetFloat(x1, x3, 2.0F, 0.0F), StringHelpers.computeOffsetFloat(y1, y3, 2.0F, 0.0F), this.borderPaint);

                        canvas.drawLine(StringHelpers.computeOffsetFloat(x0, x1, 2.0F, 0.0F), StringHelpers.computeOffsetFloat(y0, y1, 2.0F, 0.0F), StringHelpers.computeOffsetFloat(x2, x3, 2.0F, 0.0F), StringHelpers.computeOffsetFloat(y2, y3, 2.0F, 0.0F), this.borderPaint);
                    } else if (angle >= 175 && angle <= 180 || angle <= 185 && angle >= 180) {
                        canvas.drawLine(StringHelpers.computeOffsetFloat(x0, x2, 2.0F, 0.0F), StringHelpers.computeOffsetFloat(y0, y2, 2.0F, 0.0F), StringHelpers.computeOffsetFloat(x1, x3, 2.0F, 0.0F), StringHelpers.computeOffsetFloat(y1, y3, 2.0F, 0.0F), this.borderPaint);

                        canvas.drawLine(StringHelpers.computeOffsetFloat(x0, x1, 2.0F, 0.0F), StringHelpers.computeOffsetFloat(y0, y1, 2.0F, 0.0F), StringHelpers.computeOffsetFloat(x2, x3, 2.0F, 0.0F), StringHelpers.computeOffsetFloat(y2, y3, 2.0F, 0.0F), this.borderPaint);
                    } else if (angle >= 220 && angle <= 225 || angle <= 230 && angle >= 225) {
                        canvas.drawLine(StringHelpers.computeOffsetFloat(x0, x2, 2.0F, 0.0F), StringHelpers.computeOffsetFloat(y0, y2, 2.0F, 0.0F), StringHelpers.computeOffsetFloat(x1, x3, 2.0F, 0.0F), StringHelpers.computeOffsetFloat(y1, y3, 2.0F, 0.0F), this.borderPaint);

                        canvas.drawLine(StringHelpers.computeOffsetFloat(x0, x1, 2.0F, 0.0F), StringHelpers.computeOffsetFloat(y0, y1, 2.0F, 0.0F), StringHelpers.computeOffsetFloat(x2, x3, 2.0F, 0.0F), StringHelpers.computeOffsetFloat(y2, y3, 2.0F, 0.0F), this.borderPaint);
                    } else if (angle >= 265 && angle <= 270 || angle <= 275 && angle >= 270) {
                        canvas.drawLine(StringHelpers.computeOffsetFloat(x0, x2, 2.0F, 0.0F), StringHelpers.computeOffsetFloat(y0, y2, 2.0F, 0.0F), StringHelpers.computeOffsetFloat(x1, x3, 2.0F, 0.0F), StringHelpers.computeOffsetFloat(y1, y3, 2.0F, 0.0F), this.borderPaint);

                        canvas.drawLine(StringHelpers.computeOffsetFloat(x0, x1, 2.0F, 0.0F), StringHelpers.computeOffsetFloat(y0, y1, 2.0F, 0.0F), StringHelpers.computeOffsetFloat(x2, x3, 2.0F, 0.0F), StringHelpers.computeOffsetFloat(y2, y3, 2.0F, 0.0F), this.borderPaint);
                    } else if (angle >= 310 && angle <= 315 || angle <= 320 && angle >= 315) {
                        canvas.drawLine(StringHelpers.computeOffsetFloat(x0, x2, 2.0F, 0.0F), StringHelpers.computeOffsetFloat(y0, y2, 2.0F, 0.0F), StringHelpers.computeOffsetFloat(x1, x3, 2.0F, 0.0F), StringHelpers.computeOffsetFloat(y1, y3, 2.0F, 0.0F), this.borderPaint);

                        canvas.drawLine(StringHelpers.computeOffsetFloat(x0, x1, 2.0F, 0.0F), StringHelpers.computeOffsetFloat(y0, y1, 2.0F, 0.0F), StringHelpers.computeOffsetFloat(x2, x3, 2.0F, 0.0F), StringHelpers.computeOffsetFloat(y2, y3, 2.0F, 0.0F), this.borderPaint);
                    } else if (angle >= 355 && angle <= 360 || angle <= 365 && angle >= 360) {
                        canvas.drawLine(StringHelpers.computeOffsetFloat(x0, x2, 2.0F, 0.0F), StringHelpers.computeOffsetFloat(y0, y2, 2.0F, 0.0F), StringHelpers.computeOffsetFloat(x1, x3, 2.0F, 0.0F), StringHelpers.computeOffsetFloat(y1, y3, 2.0F, 0.0F), this.borderPaint);

                        canvas.drawLine(StringHelpers.computeOffsetFloat(x0, x1, 2.0F, 0.0F), StringHelpers.computeOffsetFloat(y0, y1, 2.0F, 0.0F), StringHelpers.computeOffsetFloat(x2, x3, 2.0F, 0.0F), StringHelpers.computeOffsetFloat(y2, y3, 2.0F, 0.0F), this.borderPaint);
                    }
                }
            }

            // The border is fully opaque when idle and drops to alpha 100 of 255 while dragging or
            // highlighting.
            if (this.borderPaint != null) {
                if (!this.highlightMode && !this.dragging) {
                    this.borderPaint.setAlpha(255);
                } else {
                    this.borderPaint.setAlpha(100);
                }

                // Dividing by zoomScale keeps the line about borderWidth px on screen under zoom, so
                // a width of 3 at zoom 2 gives 1.5. zoomScale must be set to a non-zero value before
                // the first draw.
                this.borderPaint.setStrokeWidth(this.borderWidth / this.zoomScale);
                // Draws the top, left, right and bottom edges of the sticker's rotated
                // quadrilateral.
                canvas.drawLine(topLeftX, topLeftY, topRightX, topRightY, this.borderPaint);
                canvas.drawLine(topLeftX, topLeftY, bottomLeftX, bottomLeftY, this.borderPaint);
                canvas.drawLine(topRightX, topRightY, bottomRightX, bottomRightY, this.borderPaint);
                canvas.drawLine(bottomRightX, bottomRightY, bottomLeftX, bottomLeftY, this.borderPaint);
            }

            // Outlines the parent view at a fixed 3 px divided by zoom; borderWidth does not apply
            // to it.
            if (this.framePaint != null) {
                this.framePaint.setStrokeWidth(3.0F / this.zoomScale);
                canvas.drawLine(this.parentView.getX(), this.parentView.getY(), this.parentView.getX() + (float) this.parentView.getWidth(), this.parentView.getY(), this.framePaint);
                canvas.drawLine(this.parentView.getX(), this.parentView.getY(), this.parentView.getX(), this.parentView.getY() + (float) this.parentView.getHeight(), this.framePaint);
                canvas.drawLine(this.parentView.getX(), this.parentView.getY() + (float) this.parentView.getHeight(), this.parentView.getX() + (float) this.parentView.getWidth(), this.parentView.getY() + (float) this.parentView.getHeight(), this.framePaint);
                canvas.drawLine(this.parentView.getX() + (float) this.parentView.getWidth(), this.parentView.getY(), this.parentView.getX() + (float) this.parentView.getWidth(), this.parentView.getY() + (float) this.parentView.getHeight(), this.framePaint);
            }

            // In highlight mode only activeIcon is laid out and drawn, and drawIcon skips a null.
            // Otherwise every icon is drawn unless a drag is in progress.
            boolean showIcons = this.showBorder;
            if (this.highlightMode) {
                this.drawIcon(canvas, this.activeIcon, topLeftX, topLeftY, bottomLeftX, bottomLeftY, bottomRightX, bottomRightY);
            } else if (!this.dragging && showIcons) {
                for (int index = 0; index < this.icons.size(); ++index) {
                    StickerIcon icon = this.icons.get(index);
                    this.drawIcon(canvas, icon, topLeftX, topLeftY, bottomLeftX, bottomLeftY, bottomRightX, bottomRightY);
                }
            }
        }
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        // Records the down position before onInterceptTouchEvent or any child sees the event, so
        // findTouchedIcon tests this touch. The fields are static and shared by every instance.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            EditorDefaults.lastTouchX = ev.getX();
            EditorDefaults.lastTouchY = ev.getY();
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * The icon angle is taken along the bottom edge, from bottom-left to bottom-right, so the
     * icons turn with the sticker. An icon with a position code other than 0, 3 or 2 keeps its
     * last placement.
     */
    public final void drawIcon(Canvas canvas, StickerIcon icon, float x1, float y1, float anchorBottomLeftXThing, float anchorBottomYThing, float anchorBottomRightXThing, float anchorRightBottomY) {
        if (icon != null) {
            float v = angleBetween(anchorBottomRightXThing, anchorRightBottomY, anchorBottomLeftXThing, anchorBottomYThing);

            switch (icon.getPosition()) {
                case 0:
                    this.layoutIcon(icon, x1, y1, v);
                    break;
                case 3:
                    this.layoutIcon(icon, anchorBottomRightXThing, anchorRightBottomY, v);
                    break;
                case 2:
                    this.layoutIcon(icon, anchorBottomLeftXThing, anchorBottomYThing, v);
                    break;
            }

            // Define a default paint for icon drawing
            Paint defPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            defPaint.setColor(Color.TRANSPARENT);

            // Draw the icon on the canvas using the specified paint
            icon.draw(canvas, defPaint);


        }
    }

    /**
     * Returns a new ten-float array; it stays all zeros when the sticker or the parent is missing.
     */
    public float[] getBoundPoints() {
        float[] points = new float[10];
        this.computeBoundPoints(points);
        return points;
    }

    /**
     * Reads workMatrix, which is seeded by setCustomRelativeLayout and rebuilt during pinches, not
     * the sticker's own current matrix.
     */
    public float getCurrentAngle() {
        return this.getRotationFromMatrix(this.workMatrix);
    }

    /**
     * Maps the parent-offset bound points through the sticker's matrix into a new array, which
     * stays all zeros without a sticker.
     */
    public float[] getMappedBoundPoints() {
        float[] mapped = new float[10];
        float[] points = this.getBoundPoints();
        if (this.stickerView != null)
            this.stickerView.getMatrix().mapPoints(mapped, points);
        return mapped;
    }

    /**
     * Returns the first icon whose centre lies within twice its radius of the last down point.
     * With radius 30 that is 60 px; at zoom 2, layoutIcon makes the radius 15, so the reach is 30
     * px. Icons parked at (-100,-100) by hideIcons are 141 px from the origin, out of reach for
     * touches inside the view while 2 × radius stays under that.
     */
    public final StickerIcon findTouchedIcon() {
        for (StickerIcon icon : icons) {
            float dx = icon.getX() - EditorDefaults.lastTouchX;
            float dy = icon.getY() - EditorDefaults.lastTouchY;
            float touchSize = icon.getIconRadius();
            if (dy * dy + dx * dx <= Math.pow(icon.getIconRadius() + touchSize, 2.0)) {
                return icon;
            }
        }
        return null;
    }

    /**
     * out must hold at least ten floats. It is left unchanged when the sticker or the parent is
     * missing, so stale values can remain.
     */
    public final void computeBoundPoints(float[] out) {
        if (this.stickerView != null && this.parentView != null) {
            this.mappedBoundPoints = this.stickerView.getMappedBoundPoints();
            out[0] = this.mappedBoundPoints[0] + this.parentView.getX();
            out[1] = this.mappedBoundPoints[1] + this.parentView.getY();
            out[2] = this.mappedBoundPoints[2] + this.parentView.getX();
            out[3] = this.mappedBoundPoints[3] + this.parentView.getY();
            out[4] = this.mappedBoundPoints[4] + this.parentView.getX();
            out[5] = this.mappedBoundPoints[5] + this.parentView.getY();
            out[6] = this.mappedBoundPoints[6] + this.parentView.getX();
            out[7] = this.mappedBoundPoints[7] + this.parentView.getY();
            out[8] = this.mappedBoundPoints[8] + this.parentView.getX();
            out[9] = this.mappedBoundPoints[9] + this.parentView.getY();
        }

    }

    /**
     * For a rotation by θ with scale s, values[0] is s·cosθ and values[1] is -s·sinθ, so -atan2
     * returns θ in degrees. For example, 30 degrees at scale 2 gives 1.732 and -1, which yields
     * 30. The result is in -180..180.
     */
    public final float getRotationFromMatrix(Matrix matrix) {
        matrix.getValues(this.matrixValues);
        double skew = this.matrixValues[1];
        matrix.getValues(this.matrixValues);
        return (float) Math.toDegrees(-Math.atan2(skew, this.matrixValues[0]));
    }

    /**
     * Squares MSCALE_X (index 0) and passes it, together with MSKEW_Y (index 3), to
     * CommonUtils2.sqrtOfPowerPlus; handleMove uses the result as the factor for the sticker's
     * layout size.
     */
    public final float getScaleFromMatrix(Matrix matrix) {
        matrix.getValues(this.matrixValues);
        double scaleSquared = Math.pow(this.matrixValues[0], 2.0D);
        matrix.getValues(this.matrixValues);
        return (float) CommonUtils2.sqrtOfPowerPlus(this.matrixValues[3], 2.0, scaleSquared);
    }

    /**
     * The snap and guide flags are cleared first, so each move decides them afresh and the next
     * draw shows only the current state. Mode 2 is the pinch, mode 1 the drag, and mode 3 passes
     * the move to the touched icon. Modes 0 and 4 do nothing.
     */
    public final void handleMove(MotionEvent event) {
        // snap logic
        this.angleSnapped = false;
        this.guideHorizontal = false;
        this.guideVertical = false;

        switch (actionMode) {
            case 2:
                // workMatrix is rebuilt from startMatrix each time. A pinch from 100 px to 150 px
                // gives scale 1.5, and rotation is the current finger angle minus the start angle,
                // both about center.
                if (!multiTouching) {
                    if (this.stickerView != null) {
                        float distance = getPointerDistance(event);
                        float angle = getPointerAngle(event);
                        this.workMatrix.set(this.startMatrix);
                        float scale = distance / startDistance;
                        this.workMatrix.postScale(scale, scale, this.center.x, this.center.y);
                        this.workMatrix.postRotate(angle - startAngle, this.center.x, this.center.y);

                        float oldWidth = (float) this.stickerView.getWidth();
                        float oldHeight = (float) this.stickerView.getHeight();
                        // The new size is stickerWidth/Height times the matrix scale, cast to int;
                        // the old size is read before requestLayout takes effect.
                        float newWidth = (int) (this.getScaleFromMatrix(this.workMatrix) * stickerWidth);
                        float newHeight = (int) (this.getScaleFromMatrix(this.workMatrix) * stickerHeight);
                        this.stickerView.getLayoutParams().width = (int) (this.getScaleFromMatrix(this.workMatrix) * stickerWidth);
                        this.stickerView.getLayoutParams().height = (int) (this.getScaleFromMatrix(this.workMatrix) * stickerHeight);
                        this.stickerView.requestLayout();

                        // Moves X and Y back by half the growth so the centre stays put: growing
                        // from 200 to 300 px wide shifts X left by 50.
                        this.stickerView.setX(this.stickerView.getX() - (newWidth - oldWidth) / 2.0F);
                        this.stickerView.setY(this.stickerView.getY() - (newHeight - oldHeight) / 2.0F);

                        // snapRotation may add a correcting rotation to workMatrix, and the view's
                        // rotation is read back only after that, so a snapped angle is the one
                        // shown.
                        this.snapRotation(this.getRotationFromMatrix(this.workMatrix), this.getRotationFromMatrix(this.workMatrix));
                        this.stickerView.setRotation(this.getRotationFromMatrix(this.workMatrix));
                    }
                } else {
                    // An icon has already handled a move during this gesture, so this move ends
                    // it: the icon gets its up call, or finishAction runs, and the mode returns to
                    // idle.
                    if (event != null) {
                        if (this.activeIcon != null) {
                            this.activeIcon.onActionUp(this, event);
                        } else {
                            this.finishAction(event);
                        }
                    }

                    this.actionMode = 0;
                    multiTouching = false;
                }
                break;
            case 1:
                if (this.stickerView != null) {
                    // moveX is the down point minus the current point, so startViewX - moveX
                    // equals the start X plus the finger's movement.
                    float moveX = this.downX - event.getX();
                    float moveY = this.downY - event.getY();
                    this.dragging = true;
                    float rotation = this.stickerView.getRotation();
                    float rawRotation = rotation;
                    this.workMatrix.set(this.startMatrix);
                    // Negative rotations are wrapped into 0–360, e.g. -88 becomes 272, before the
                    // band checks.
                    if (rotation < 0.0F) {
                        rotation = 360.0F - Math.abs(rotation);
                    }

                    // Edge and centre snapping applies only when the sticker's rotation is within
                    // 5 degrees of 0, 90, 180, 270 or 360; at any other angle the sticker simply
                    // follows the finger.
                    boolean snapped = false;
                    if (rotation >= 0.0F) {
                        if (rotation <= 5.0F && rotation >= 0.0F) {
                            this.workMatrix.postRotate(0.0F - rotation, this.center.x, this.center.y);
                            snapped = true;
                        } else if (rotation >= 85.0F && rotation <= 90.0F || rotation <= 95.0F && rotation >= 90.0F) {
                            this.workMatrix.postRotate(90.0F - rotation, this.center.x, this.center.y);
                            snapped = true;
                        } else if (rotation >= 175.0F && rotation <= 180.0F || rotation <= 185.0F && rotation >= 180.0F) {
                            this.workMatrix.postRotate(180.0F - rotation, this.center.x, this.center.y);
                            snapped = true;
                        } else if (rotation >= 265.0F && rotation <= 270.0F || rotation <= 275.0F && rotation >= 270.0F) {
                            this.workMatrix.postRotate(0.0F - (90.0F - Math.abs(rawRotation)), this.center.x, this.center.y);
                            snapped = true;
                        } else if (rotation >= 355.0F && rotation <= 360.0F) {
                            this.workMatrix.postRotate(0.0F - (0.0F - Math.abs(rawRotation)), this.center.x, this.center.y);
                            snapped = true;
                        }
                    }

                    if (snapped) {
                        float newX = this.startViewX - moveX;
                        float halfWidth = this.stickerView.getWidth() / 2.0F;
                        float parentWidth = this.parentView.getWidth();
                        // Example with a 1000 px parent, a 200 px sticker and threshold 50: at
                        // newX 380 the centre is at 480, which lies within 450–500, so the sticker
                        // is centred at 400 and the vertical guide shows. At newX 320 the centre
                        // is at 420, the right edge at 520 and newX above 50, so the sticker
                        // follows the finger.
                        if (halfWidth + newX > this.centerX - this.snapThreshold && halfWidth + newX < this.centerX
                                || halfWidth + newX < this.centerX + this.snapThreshold && halfWidth + newX > this.centerX) {
                            this.guideVertical = true;
                            this.stickerView.setTranslationX(this.minTranslationX);
                        } else if (newX + this.stickerView.getWidth() > parentWidth - this.snapThreshold && newX + this.stickerView.getWidth() < parentWidth
                                || newX + this.stickerView.getWidth() < parentWidth + this.snapThreshold && newX + this.stickerView.getWidth() > parentWidth) {
                            if (Math.abs(newX) < this.snapThreshold) {
                                this.stickerView.setTranslationX(0.0F);
                            } else {
                                this.stickerView.setTranslationX(this.parentView.getWidth() - this.stickerView.getWidth());
                            }
                        } else if (Math.abs(newX) < this.snapThreshold) {
                            this.stickerView.setTranslationX(0.0F);
                        } else {
                            this.stickerView.setTranslationX(event.getX() + this.touchOffsetX);
                        }

                        // The vertical axis repeats the horizontal steps using the heights, the
                        // centre line and the horizontal guide.
                        float newY = this.startViewY - moveY;
                        float halfHeight = this.stickerView.getHeight() / 2.0F;
                        float parentHeight = this.parentView.getHeight();
                        if (halfHeight + newY >= this.centerY - this.snapThreshold && halfHeight + newY <= this.centerY
                                || halfHeight + newY <= this.centerY + this.snapThreshold && halfHeight + newY >= this.centerY) {
                            this.guideHorizontal = true;
                            this.stickerView.setTranslationY(this.minTranslationY);
                        } else if (newY + this.stickerView.getHeight() > parentHeight - this.snapThreshold && newY + this.stickerView.getHeight() < parentHeight
                                || newY + this.stickerView.getHeight() < parentHeight + this.snapThreshold && newY + this.stickerView.getHeight() > parentHeight) {
                            if (Math.abs(newY) < this.snapThreshold) {
                                this.stickerView.setTranslationY(0.0F);
                            } else {
                                this.stickerView.setTranslationY(this.parentView.getHeight() - this.stickerView.getHeight());
                            }
                        } else if (Math.abs(newY) < this.snapThreshold) {
                            this.stickerView.setTranslationY(0.0F);
                        } else {
                            this.stickerView.setTranslationY(event.getY() + this.touchOffsetY);
                        }
                    } else {
                        this.stickerView.setTranslationX(event.getX() + this.touchOffsetX);
                        this.stickerView.setTranslationY(event.getY() + this.touchOffsetY);
                    }
                }
                break;
            case 3:
                // Setting multiTouching here makes a later two-finger move end the gesture rather
                // than scale.
                if (this.activeIcon != null) {
                    this.activeIcon.onActionMove(this, event);
                    multiTouching = true;
                }

                break;
        }
    }

    /**
     * Parks every icon at (-100,-100) so findTouchedIcon misses them; the next draw that lays
     * icons out moves them back.
     */
    public final void hideIcons() {
        for (StickerIcon icon : this.icons) {
            icon.setX(-100.0F);
            icon.setY(-100.0F);
        }

    }

    /**
     * Puts the icon's centre on (x1,y1). The matrix scales by 1/zoom and rotates by angle about
     * the icon's own centre, then translates by the point minus half the icon size. For example, a
     * 60 px icon at (300,400) at zoom 2 is drawn at half size, shifted by (270,370). The radius
     * becomes 30/zoom to match the smaller hit area.
     */
    public final void layoutIcon(StickerIcon icon, float x1, float y1, float angle) {
        icon.setX(x1);
        icon.setY(y1);
        icon.getMatrix().reset();
        icon.setIconRadius(30.0f / zoomScale);
        icon.getMatrix().reset();
        icon.getMatrix().postScale(1.0F / zoomScale, 1.0F / zoomScale, icon.getWidth() / 2.0F, icon.getHeight() / 2.0F);
        icon.getMatrix().postRotate(angle, icon.getWidth() / 2.0F, icon.getHeight() / 2.0F);
        icon.getMatrix().postTranslate(x1 - icon.getWidth() / 2.0F, y1 - icon.getHeight() / 2.0F);
        icon.setCurrentZoom(StickerIconConfig.circleSize / zoomScale);
    }

    /**
     * Clears the snap and guide flags and returns to idle. The icon gets its up call only in mode
     * 3, and onStickerDragged fires only after a mode-1 drag on a sticker whose movable flag is
     * false.
     */
    public final void finishAction(MotionEvent event) {
        this.angleSnapped = false;
        this.guideHorizontal = false;
        this.guideVertical = false;
        SystemClock.uptimeMillis();

        if (this.actionMode == 3 && this.activeIcon != null) {
            this.activeIcon.onActionUp(this, event);
        }

        if (this.actionMode == 1 && this.stickerView != null && !this.stickerView.movable && this.stickerView.getOnStickerOperationListener() != null) {
            this.stickerView.getOnStickerOperationListener().onStickerDragged();
            this.invalidate();
        }

        this.actionMode = 0;
        this.invalidate();
    }

    // Snaps the working matrix to the nearest multiple of 45 degrees when close enough
    public final void snapRotation(float angle, float rawAngle) {
        if (angle < 0.0F) {
            angle = 360.0F - Math.abs(angle);
        }
        if (angle >= 0.0F) {
            if (angle <= 5.0F && angle >= 0.0F) {
                this.workMatrix.postRotate(0.0F - angle, this.center.x, this.center.y);
                this.angleSnapped = true;
            } else if (angle >= 40.0F && angle <= 45.0F || angle <= 50.0F && angle >= 45.0F) {
                this.workMatrix.postRotate(45.0F - angle, this.center.x, this.center.y);
                this.angleSnapped = true;
            } else if (angle >= 85.0F && angle <= 90.0F || angle <= 95.0F && angle >= 90.0F) {
                this.workMatrix.postRotate(90.0F - angle, this.center.x, this.center.y);
                this.angleSnapped = true;
            } else if (angle >= 130.0F && angle <= 135.0F || angle <= 140.0F && angle >= 135.0F) {
                this.workMatrix.postRotate(135.0F - angle, this.center.x, this.center.y);
                this.angleSnapped = true;
            } else if (angle >= 175.0F && angle <= 180.0F || angle <= 185.0F && angle >= 180.0F) {
                this.workMatrix.postRotate(180.0F - angle, this.center.x, this.center.y);
                this.angleSnapped = true;
            } else if (angle >= 220.0F && angle <= 225.0F || angle <= 230.0F && angle >= 225.0F) {
                this.workMatrix.postRotate(0.0F - (135.0F - Math.abs(rawAngle)), this.center.x, this.center.y);
                this.angleSnapped = true;
            } else if (angle >= 265.0F && angle <= 270.0F || angle <= 275.0F && angle >= 270.0F) {
                this.workMatrix.postRotate(0.0F - (90.0F - Math.abs(rawAngle)), this.center.x, this.center.y);
                this.angleSnapped = true;
            } else if (angle >= 310.0F && angle <= 315.0F || angle <= 320.0F && angle >= 315.0F) {
                this.workMatrix.postRotate(0.0F - (45.0F - Math.abs(rawAngle)), this.center.x, this.center.y);
                this.angleSnapped = true;
            } else if (angle >= 355.0F && angle <= 360.0F) {
                this.workMatrix.postRotate(0.0F - (0.0F - Math.abs(rawAngle)), this.center.x, this.center.y);
                this.angleSnapped = true;
            } else {
                this.angleSnapped = false;
            }
        }
    }

    /**
     * Refreshes boundPoints from the sticker, has PathBoundsUtil.computeBounds fill boundsRect
     * from them, and tests the touch after rotating it about the origin by minus this view's own
     * rotation. It returns false when there is no sticker.
     */
    public final boolean isPointInSticker(float x, float y) {
        float[] points = {x, y};
        boolean check = false;
        if (this.stickerView != null) {
            Matrix matrix = new Matrix();
            matrix.setRotate(-this.getRotation());
            this.computeBoundPoints(this.boundPoints);
            this.stickerView.getMatrix().mapPoints(this.transformedBounds, this.boundPoints);
            matrix.mapPoints(this.rotatedBounds, this.boundPoints);
            matrix.mapPoints(this.touchPoint, points);
            PathBoundsUtil.computeBounds(this.boundsRect, this.boundPoints);
            check = this.boundsRect.contains(this.touchPoint[0], this.touchPoint[1]);
        }

        return check;
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        // On a down that hits an icon or the sticker, the event is intercepted, so the children
        // never get the gesture and onTouchEvent receives it instead. Every other action is left
        // to FrameLayout.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            EditorDefaults.lastTouchX = event.getX();
            EditorDefaults.lastTouchY = event.getY();
            if (findTouchedIcon() == null) {
                isPointInSticker(event.getX(), event.getY());
            }
            // Intercept when the touch hits an icon or the sticker
            return findTouchedIcon() != null || isPointInSticker(event.getX(), event.getY());
        }

        // For any other type of touch event, let the parent class handle it
        return super.onInterceptTouchEvent(event);
    }


    /**
     * Returns true for every action except a down that misses both the sticker and the icons;
     * returning false there makes Android send the rest of that gesture elsewhere.
     */
    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                // A down starts as a drag unless an icon is hit further on.
                actionMode = 1;
                angleSnapped = false;
                guideHorizontal = false;
                guideVertical = false;

                // Get the position of the touch event
                float touchX = event.getX();
                float touchY = event.getY();
                EditorDefaults.lastTouchX = event.getX();
                EditorDefaults.lastTouchY = event.getY();


                if (parentView != null) {
                    // Get the center position of the parent view
                    centerX = parentView.getWidth() / 2.0f;
                    centerY = parentView.getHeight() / 2.0f;
                }
                if (stickerView != null) {
                    // Store the current sticker view matrix
                    startMatrix.set(stickerView.getMatrix());
                }
                if (stickerView != null) {
                    // Calculate the touch offset relative to the sticker's position
                    touchOffsetX = stickerView.getX() - event.getX();
                    touchOffsetY = stickerView.getY() - event.getY();
                    mappedBoundPoints = stickerView.getMappedBoundPoints();

                    // Store the starting x and y position, and the touch position
                    startViewX = stickerView.getX();
                    startViewY = stickerView.getY();
                    downX = event.getX();
                    downY = event.getY();

                    // Translation that centers the sticker in the parent view
                    minTranslationX = centerX - stickerView.getWidth() / 2.0f;
                    minTranslationY = centerY - stickerView.getHeight() / 2.0f;

                    // Calculate the center position and initial distance and angle from the touch position to the center
                    center = getCenterPoint();
                    double dx = center.x - touchX;
                    double dy = center.y - touchY;
                    // The distance and angle from the centre to the touch seed the scale and
                    // rotation ratios, until a second finger replaces them.
                    startDistance = (float) Math.sqrt(dy * dy + dx * dx);
                    startAngle = angleBetween(center.x, center.y, touchX, touchY);

                    stickerWidth = stickerView.getWidth();
                    stickerHeight = stickerView.getHeight();
                }
                // A touched icon takes over the gesture as mode 3 and gets its down call before
                // handleMove runs.
                activeIcon = findTouchedIcon();
                if (activeIcon != null) {
                    actionMode = 3;
                    activeIcon.onActionDown(this, event);
                }
                // In drag mode this first call sets the translation to the touch plus touchOffset,
                // which is the sticker's current X and Y, so the sticker does not jump.
                handleMove(event);

                boolean handled;
                // Pressing delete clears the shared touch point and marks the parent view for
                // removal; the zoom setting is left unchanged.
                if (activeIcon != null && activeIcon.getIconEvent() instanceof DeleteIconEvent) {
                    EditorDefaults.lastTouchX = 0;
                    EditorDefaults.lastTouchY = 0;
                    removeTarget = this.parentView;
                    handled = true;
                } else if ((this.stickerView != null && this.isPointInSticker(EditorDefaults.lastTouchX, EditorDefaults.lastTouchY)) || this.activeIcon != null) {
                    // stickerOperationListener must be a non-null EditorStickerCallback here, or
                    // the cast or the field access fails. Zoom is switched off while the sticker
                    // is handled.
                    ZoomLayout zoomLayout = ((EditorStickerCallback) this.stickerOperationListener).fragment.zoomLayout;
                    if (zoomLayout != null) {
                        zoomLayout.zoomEnabled = false;
                    }
                    handled = true;
                } else {
                    guideHorizontal = false;
                    guideVertical = false;
                    handled = false;
                }
                // A down that misses hides the icons and gives up the gesture.
                if (!handled) {
                    dragging = false;
                    hideIcons();
                    invalidate();
                    return false;
                }
                break;
            }
            case MotionEvent.ACTION_POINTER_DOWN:
                if (stickerOperationListener != null) {
                    // For a sticker whose movable flag is false, a second finger switches the
                    // pivot to the two fingers' midpoint and re-bases distance and angle on them.
                    // Mode 2 starts only if the second finger lands inside the sticker.
                    if (stickerView != null && !stickerView.movable) {
                        ZoomLayout zoomLayout = ((EditorStickerCallback) stickerOperationListener).fragment.zoomLayout;
                        if (zoomLayout != null) {
                            zoomLayout.zoomEnabled = false;
                        }

                        startDistance = getPointerDistance(event);
                        startAngle = getPointerAngle(event);


                        if (event.getPointerCount() < 2) {
                            center.set(0, 0);
                        } else {
                            float midX = (event.getX(0) + event.getX(1)) / 2.0f;
                            float midY = (event.getY(0) + event.getY(1)) / 2.0f;
                            center.set(midX, midY);
                        }
                        if (this.isPointInSticker(event.getX(1), event.getY(1))) {
                            actionMode = 2;
                        }
                    } else if (event.getPointerCount() > 1) {
                        if (activeIcon != null) {
                            activeIcon.onActionUp(this, event);
                        } else {
                            finishAction(event);
                        }
                        this.actionMode = 4;
                    }
                }
                break;

            case MotionEvent.ACTION_UP:
                // Ends the action, clears dragging and hides the icons so the next draw shows only
                // the border.
                multiTouching = false;
                finishAction(event);
                dragging = false;
                hideIcons();
                invalidate();
                invalidate();
                break;
            case MotionEvent.ACTION_MOVE:
                // Moves are handled only when the sticker's movable flag is false. Pager swiping
                // on the host is switched off whether or not the fragment is visible; the listener
                // must be an EditorStickerCallback.
                if (stickerView != null) {
                    if (!stickerView.movable) {
                        EditorStickerCallback editorStickerOp = (EditorStickerCallback) stickerOperationListener;
                        if (editorStickerOp.fragment.isVisible()) {
                            EditorCallback appState = (EditorCallback) editorStickerOp.fragment.host;
                            if (appState != null) {
                                ((EditorFragment) appState).setPagerSwipeEnabled(false);
                            }
                        } else {
                            EditorCallback appState = (EditorCallback) editorStickerOp.fragment.host;
                            if (appState != null) {
                                ((EditorFragment) appState).setPagerSwipeEnabled(false);
                            }
                        }
                        handleMove(event);
                        invalidate();
                    }
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                if (stickerView != null && !stickerView.movable) {
                    // Lifting one finger after a pinch reports onStickerDragged and returns to
                    // idle, so the remaining finger does not carry on scaling or dragging.
                    if (actionMode == 2 && stickerView.getOnStickerOperationListener() != null) {
                        stickerView.getOnStickerOperationListener().onStickerDragged();
                    }
                    actionMode = 0;
                    angleSnapped = false;
                    guideHorizontal = false;
                    guideVertical = false;
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                // Clears the visual flags and the active icon's highlight, but actionMode keeps
                // its value.
                angleSnapped = false;
                guideHorizontal = false;
                guideVertical = false;
                highlightMode = false;
                dragging = false;
                if (activeIcon != null) {
                    activeIcon.onTouchUpToRemoveHighLighter();
                }
                invalidate();
                break;
        }

        return true;
    }

    /**
     * Takes effect on the next draw, divided by the zoom; no redraw is requested here.
     */
    public void setBorderSize(float size) {
        this.borderWidth = size;
    }

    /**
     * view must not be null. workMatrix is seeded from its matrix, so getCurrentAngle is valid
     * before any gesture.
     */
    public void setCustomRelativeLayout(CustomImageView view) {
        this.guideHorizontal = false;
        this.guideVertical = false;
        this.stickerView = view;
        this.workMatrix.set(view.getMatrix());
        this.invalidate();
    }

    /**
     * Only stores the value; icons already built keep their radius, and layoutIcon overrides it
     * with 30/zoomScale.
     */
    public void setIconSize(float size) {
        this.iconRadius = size;
    }

    public void setOnStickerOperationListener(OnStickerOperationListener listener) {
        this.stickerOperationListener = listener;
    }

    /**
     * Requests a redraw because the parent's position feeds every drawn coordinate.
     */
    public void setParentViewMask(View view) {
        this.parentView = view;
        this.invalidate();
    }

    /**
     * Requests no redraw, so the change shows on the next draw.
     */
    public void setShowBorderAndIcon(boolean show) {
        this.showBorder = show;
    }

    /**
     * Must be non-zero before the first draw, since widths and icon sizes divide by it; no redraw
     * is requested.
     */
    public void setZoomScale(float zoom_scale) {
        this.zoomScale = zoom_scale;
    }

    /**
     * Has no methods; onTouchEvent casts the stored listener to EditorStickerCallback to reach the
     * fragment.
     */
    public interface OnStickerOperationListener {

    }
}
