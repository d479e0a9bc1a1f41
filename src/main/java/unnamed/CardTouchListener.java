package unnamed;

import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Keeps touches off the purchase screens' auto-scrolling success cards, so the strip only moves
 * on its own.
 */
public final class CardTouchListener implements RecyclerView.OnItemTouchListener {
    public final Object owner;

    public CardTouchListener(Object owner) {
        this.owner = owner;
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent event) {
        return true;
    }

    @Override
    public void onTouchEvent(RecyclerView recyclerView, MotionEvent event) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
