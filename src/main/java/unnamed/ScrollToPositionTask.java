/*
 * Runnable that smooth-scrolls a RecyclerView to a stored adapter position with
 * PositionSmoothScroller. It does nothing when the view or its layout manager is null or when the
 * position is negative.
 */
package unnamed;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class ScrollToPositionTask implements Runnable {
    public final RecyclerView recyclerView;
    public final int position;

    public ScrollToPositionTask(RecyclerView recyclerView, int position) {
        this.recyclerView = recyclerView;
        this.position = position;
    }

    @Override
    public final void run() {
        if (recyclerView != null) {
            // The layout manager must be a LinearLayoutManager or a subclass such as
            // GridLayoutManager, or this cast throws.
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            if (linearLayoutManager != null) {
                if (position >= 0) {
                    RecyclerView rv = recyclerView;
                    if (rv != null && position >= 0) {
                        PositionSmoothScroller positionSmoothScroller = new PositionSmoothScroller(rv.getContext(), linearLayoutManager);
                        positionSmoothScroller.setTargetPosition(position);
                        linearLayoutManager.startSmoothScroll(positionSmoothScroller);
                    }
                }
            }
        }
    }
}
