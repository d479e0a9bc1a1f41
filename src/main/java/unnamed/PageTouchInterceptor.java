/*
 * Keeps the RecyclerView's parents from intercepting touches from the first press through moves
 * until release, so drags in the page grid stay with the grid. It never consumes events itself.
 */
package unnamed;

import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

public final class PageTouchInterceptor implements RecyclerView.OnItemTouchListener {

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_MOVE:
                rv.getParent().requestDisallowInterceptTouchEvent(true);  // keep the parent from intercepting
                break;
            case MotionEvent.ACTION_UP:
                // Lifting the finger gives interception back to the parent views.
                rv.getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }
        return false;  // never steal
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {}

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallow) {}
}
