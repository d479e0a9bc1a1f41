package unnamed;

import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

/**
 * onInterceptTouchEvent always returns false, so the RecyclerView still handles every event itself. Only the parent's
 * permission to intercept changes.
 */
public final class TouchInterceptListener implements RecyclerView.OnItemTouchListener {
    @Override
    public final void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    @Override
    public final void onTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
    }

    // Keeps the parent from intercepting touches on the list until the finger is lifted.
    @Override
    public final boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
        int action = motionEvent.getAction();
        // getAction() keeps the pointer index bits, so only a pointer-down with index 0 equals 5.
        // Cancel and other actions leave the parent's flag unchanged.
        if (action != 0) {
            if (action != 1) {
                if (action != 2 && action != 5) {
                    return false;
                }
            } else {
                recyclerView.getParent().requestDisallowInterceptTouchEvent(false);
                return false;
            }
        }
        recyclerView.getParent().requestDisallowInterceptTouchEvent(true);
        return false;
    }
}
