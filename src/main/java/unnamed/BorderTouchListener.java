package unnamed;

import android.view.MotionEvent;

import com.ui.view.BorderView;

/** What a BorderView icon does when it is touched, moved and let go. */
public interface BorderTouchListener {
    void onActionDown(BorderView borderView, MotionEvent motionEvent);

    void onActionMove(BorderView borderView, MotionEvent motionEvent);

    void onActionUp(BorderView borderView, MotionEvent motionEvent);
}
