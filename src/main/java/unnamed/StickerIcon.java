package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;

import com.ui.view.BorderView;

/**
 * One icon at a corner of a selected sticker: a drawable on a circle, placed by BorderView. Touches
 * on it go to its iconEvent. position is the corner: 0 top left, 2 bottom left, 3 bottom right.
 */
public class StickerIcon extends DrawableSticker {
    private final int position;
    private float x;
    private float y;
    private float iconRadius = 30.0f;
    private float currentZoom = StickerIconConfig.circleSize;
    private BorderTouchListener iconEvent;

    public StickerIcon(Drawable drawable, int position, Context context) {
        super(drawable, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        this.position = position;
    }

    /** Draws the circle at the icon's centre, then the drawable through the icon's matrix. */
    public void draw(Canvas canvas, Paint paint) {
        canvas.drawCircle(x, y, currentZoom, paint);
        draw(canvas);
    }

    public int getPosition() {
        return position;
    }

    public float getX() {
        return x;
    }

    public void setX(float x) {
        this.x = x;
    }

    public float getY() {
        return y;
    }

    public void setY(float y) {
        this.y = y;
    }

    public float getIconRadius() {
        return iconRadius;
    }

    public void setIconRadius(float iconRadius) {
        this.iconRadius = iconRadius;
    }

    /** Sets the radius of the drawn circle for the current zoom. */
    public void setCurrentZoom(float circleRadius) {
        this.currentZoom = circleRadius;
    }

    /**
     * Told when a touch on the icon is cancelled. The icon draws no highlight of its own: BorderView
     * clears its highlightMode before calling this, so nothing is left to undo here.
     */
    public void onTouchUpToRemoveHighLighter() {
    }

    public BorderTouchListener getIconEvent() {
        return iconEvent;
    }

    public void setIconEvent(BorderTouchListener iconEvent) {
        this.iconEvent = iconEvent;
    }

    public void onActionDown(BorderView borderView, MotionEvent event) {
        if (iconEvent != null) iconEvent.onActionDown(borderView, event);
    }

    public void onActionMove(BorderView borderView, MotionEvent event) {
        if (iconEvent != null) iconEvent.onActionMove(borderView, event);
    }

    public void onActionUp(BorderView borderView, MotionEvent event) {
        if (iconEvent != null) iconEvent.onActionUp(borderView, event);
    }
}
