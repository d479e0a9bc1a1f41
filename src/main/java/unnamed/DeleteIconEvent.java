package unnamed;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.ui.view.BorderView;

/**
 * The delete icon of a selected sticker: letting go of it removes the sticker's view from its
 * parent and clears the selection.
 */
public class DeleteIconEvent implements BorderTouchListener {
    @Override
    public void onActionDown(BorderView borderView, MotionEvent motionEvent) {
    }

    @Override
    public void onActionMove(BorderView borderView, MotionEvent motionEvent) {
    }

    @Override
    public void onActionUp(BorderView borderView, MotionEvent motionEvent) {
        if (borderView == null || borderView.stickerView == null) {
            return;
        }
        View target = borderView.stickerView;
        borderView.removeTarget = null;
        if (target.getParent() instanceof ViewGroup) {
            ((ViewGroup) target.getParent()).removeView(target);
        }
        borderView.stickerView = null;
        borderView.parentView = null;
        borderView.hideIcons();
        borderView.invalidate();
    }
}
