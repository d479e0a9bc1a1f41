/*
 * Draws the navigation toggle icon: three bars that morph into a back arrow as progress goes from
 * 0 to 1. The constructor reads the colour, stroke thickness, gap and lengths from the
 * DrawerArrowToggle theme style. draw rebuilds the path from those values and progress on every
 * call. It then strokes the path, centred horizontally and rotated according to direction, layout
 * direction and spinBars.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public final class DrawerArrowDrawable extends Drawable {
    /**
     * 45 degrees in radians; it is also used to derive cutOffset from the stroke thickness.
     */
    public static final float ARROW_ANGLE = (float) Math.toRadians(45.0);
    public int direction;
    public float progress;
    public float cutOffset;
    public final int drawableSize;
    public float barLength;
    public float gapBetweenBars;
    public float arrowHeadLength;
    public float arrowShaftLength;
    public boolean spinBars;
    public final Paint paint;
    public final Path path;

    @Override
    public final void draw(Canvas canvas) {
        Rect bounds = this.getBounds();
        // direction 0 means left-to-right and 1 means right-to-left. 3 is right-to-left when the
        // layout value is 0. Any other value, including the starting 2, is right-to-left when the
        // layout value is 1.
        int direction = this.direction;
        boolean rtl = true;
        if (direction != 0) {
            if (direction == 1) {
                rtl = true;
            } else {
                if (direction != 3) {
                    rtl = DrawableLayout.getLayoutDirectionCompat(this) == 1;
                } else {
                    rtl = DrawableLayout.getLayoutDirectionCompat(this) == 0;
                }
            }
        } else {
            rtl = false;
        }

        // Interpolate the various kinds of movements that the arrow
        // can make as the progress reaches 1
        float arrowSize = CommonUtils3.mapRange((float) Math.sqrt(arrowHeadLength * arrowHeadLength * 2.0F), barLength, progress, barLength);
        // The bar sizes, the middle-bar trim and the arrow rotation each come from
        // CommonUtils3.mapRange with progress.
        float middleBarSize = CommonUtils3.mapRange(arrowShaftLength, barLength, progress, barLength);
        // With cutOffset 0.707 at progress 1, the middle bar is trimmed by round(0.707) = 1 px at
        // each end. At progress 0.5, round(0.35) = 0, so there is no trim.
        float middleBarCut = Math.round(cutOffset * progress);
        float rotation = CommonUtils3.mapRange(ARROW_ANGLE, 0f, progress, 0f);

        // Build a path to represent the hamburger
        float canvasRotate = CommonUtils3.mapRange(rtl ? 180f : 0f, rtl ? 0f : -180f, progress, rtl ? 0f : -180f);

        // arrowSize starts from arrowHeadLength times the square root of 2, so 8 gives about
        // 11.31. Width and height project it onto the current rotation and are rounded to whole
        // pixels.
        float arrowWidth = (float)Math.round(arrowSize * Math.cos(rotation));
        float arrowHeight = (float)Math.round(arrowSize * Math.sin(rotation));

        this.path.rewind();
        // Vertical distance of the outer strokes from the middle one: the stroke width plus the
        // gap.
        float topBottomArrowSize = this.paint.getStrokeWidth() + this.gapBetweenBars;
        float canvasTranslateY = CommonUtils3.mapRange(-this.cutOffset, topBottomArrowSize, this.progress, topBottomArrowSize);
        float middleArrowOffset = -middleBarSize / 2f;

        // The middle stroke is centred on x = 0. The two outer strokes start from its left end at
        // plus and minus canvasTranslateY and mirror each other vertically.
        this.path.moveTo(middleArrowOffset + middleBarCut, 0f);
        this.path.rLineTo(middleBarSize - middleBarCut * 2f, 0f);
        this.path.moveTo(middleArrowOffset, canvasTranslateY);
        this.path.rLineTo(arrowWidth, arrowHeight);
        this.path.moveTo(middleArrowOffset, -canvasTranslateY);
        this.path.rLineTo(arrowWidth, -arrowHeight);
        this.path.close();
        canvas.save();
        float barThickness = this.paint.getStrokeWidth();
        float availableSpace = (float)bounds.height() - 3f * barThickness - 2f * this.gapBetweenBars;
        // Integer division snaps the centre to an even pixel. Height 48, stroke 2 and gap 6 give
        // availableSpace 30, then (int)30/4*2 = 14, and a centre at 6 + 3 + 14 = 23.
        float rotationCenterY = (this.gapBetweenBars + barThickness * 1.5F) + (int) availableSpace / 4 * 2;
        canvas.translate((float)bounds.centerX(), rotationCenterY);
        // With spinBars the whole icon turns through canvasRotate, reversed for right-to-left.
        // Without it, a right-to-left icon is simply flipped by 180 degrees.
        if (this.spinBars) {
            canvas.rotate(canvasRotate * (float) (rtl ? -1 : 1));
        } else if (rtl) {
            canvas.rotate(180f);
        }

        canvas.drawPath(this.path, this.paint);
        canvas.restore();
    }

    @Override
    public void setAlpha(int alpha) {
        if (alpha != this.paint.getAlpha()) {
            this.paint.setAlpha(alpha);
            this.invalidateSelf();
        }
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        this.paint.setColorFilter(colorFilter);
        this.invalidateSelf();
    }

    @Override
    public int getOpacity() {
        // -3 is PixelFormat.TRANSLUCENT.
        return -3;
    }

    @Override
    public int getIntrinsicHeight() {
        return this.drawableSize;
    }

    @Override
    public int getIntrinsicWidth() {
        return this.drawableSize;
    }

    public DrawerArrowDrawable(Context context) {
        paint = new Paint();
        path = new Path();
        // 2 falls to the branch in draw that follows the layout direction.
        direction = 2;
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeJoin(Paint.Join.MITER);
        this.paint.setStrokeCap(Paint.Cap.BUTT);
        this.paint.setAntiAlias(true);
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(null, R_styleable.DrawerArrowToggle, R_attr.drawerArrowStyle,
                R_style.Base_Widget_AppCompat_DrawerArrowToggle);
        int color = typedArray.getColor(R_styleable.DrawerArrowToggle_color, 0);
        if (color != this.paint.getColor()) {
            this.paint.setColor(color);
            this.invalidateSelf();
        }
        float thickness = typedArray.getDimension(R_styleable.DrawerArrowToggle_thickness, 0f);
        // cutOffset changes with the stroke width: a thickness of 2 gives cos 45° × 1 ≈ 0.707.
        if (this.paint.getStrokeWidth() != thickness) {
            this.paint.setStrokeWidth(thickness);
            this.cutOffset = (float) (Math.cos(ARROW_ANGLE) * (thickness / 2f));
            this.invalidateSelf();
        }
        boolean spinEnabled = typedArray.getBoolean(R_styleable.DrawerArrowToggle_spinBars, true);
        if (this.spinBars != spinEnabled) {
            this.spinBars = spinEnabled;
            this.invalidateSelf();
        }
        // The gap, bar length and arrow-head length are rounded to whole pixels; arrowShaftLength
        // is kept unrounded.
        float gap = Math.round(typedArray.getDimension(R_styleable.DrawerArrowToggle_gapBetweenBars, 0f));
        if (gap != this.gapBetweenBars) {
            this.gapBetweenBars = gap;
            this.invalidateSelf();
        }
        // Used for both the intrinsic width and the intrinsic height, so the drawable is square.
        this.drawableSize = typedArray.getDimensionPixelSize(R_styleable.DrawerArrowToggle_drawableSize, 0);
        this.barLength = Math.round(typedArray.getDimension(R_styleable.DrawerArrowToggle_barLength, 0f));
        this.arrowHeadLength = Math.round(typedArray.getDimension(R_styleable.DrawerArrowToggle_arrowHeadLength, 0f));
        this.arrowShaftLength = typedArray.getDimension(R_styleable.DrawerArrowToggle_arrowShaftLength, 0f);
        // Must come after the last read from the typed array.
        typedArray.recycle();
    }
}
