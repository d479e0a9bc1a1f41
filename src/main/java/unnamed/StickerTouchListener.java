package unnamed;

import android.view.MotionEvent;

import com.ui.view.sticker.StickerView;

/** What a StickerView icon does when it is touched, moved and let go. */
public interface StickerTouchListener {
    void onActionDown(StickerView stickerView, MotionEvent motionEvent);

    void onActionMove(StickerView stickerView, MotionEvent motionEvent);

    void onActionUp(StickerView stickerView, MotionEvent motionEvent);
}
