/*
 * While a finger is down or moving on the list, asks the RecyclerView's parent chain not to
 * intercept the gesture, and releases that request on ACTION_UP. Returns false, so the
 * RecyclerView still handles each touch itself.
 */
package unnamed;

import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerTouchListener implements RecyclerView.OnItemTouchListener {

    @Override
    public final boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {

        int action = e.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_POINTER_DOWN:
                rv.getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_UP:
                rv.getParent().requestDisallowInterceptTouchEvent(false);
                break;

        }
        return false;
    }

    @Override
    public final void onTouchEvent(RecyclerView rv, MotionEvent motionEvent) {
        // do nothing
    }

    @Override
    public final void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        //do nothing
    }
}
