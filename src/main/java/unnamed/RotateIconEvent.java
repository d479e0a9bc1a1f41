package unnamed;

import android.view.MotionEvent;

import com.ui.view.BorderView;

/**
 * The rotate icon of a selected sticker: the sticker turns about its centre as the finger turns
 * about it, snapping near multiples of 45 degrees as a pinch does.
 */
public class RotateIconEvent implements BorderTouchListener {
    @Override
    public void onActionDown(BorderView borderView, MotionEvent motionEvent) {
        if (borderView != null && borderView.stickerView != null) {
            borderView.highlightMode = true;
            // The turn starts from the sticker's present angle, about the centre set on down.
            borderView.startMatrix.setRotate(borderView.stickerView.getRotation(), borderView.center.x, borderView.center.y);
        }
    }

    @Override
    public void onActionMove(BorderView borderView, MotionEvent motionEvent) {
        if (borderView != null && motionEvent != null && borderView.stickerView != null) {
            float angle = BorderView.angleBetween(borderView.center.x, borderView.center.y, motionEvent.getX(), motionEvent.getY());
            borderView.workMatrix.set(borderView.startMatrix);
            borderView.workMatrix.postRotate(angle - borderView.startAngle, borderView.center.x, borderView.center.y);
            float rotation = borderView.getRotationFromMatrix(borderView.workMatrix);
            borderView.snapRotation(rotation, rotation);
            borderView.stickerView.setRotation(borderView.getRotationFromMatrix(borderView.workMatrix));
            borderView.invalidate();
        }
    }

    @Override
    public void onActionUp(BorderView borderView, MotionEvent motionEvent) {
        if (borderView != null) {
            borderView.highlightMode = false;
            borderView.invalidate();
        }
    }
}
