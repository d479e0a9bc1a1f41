/*
 * Watches a horizontal list in EssentialPurchaseFragment and removes its pending auto-scroll
 * callback when scrolling comes to rest with no room left toward the end.
 */
package unnamed;

import android.os.Handler;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Scroll listener that cancels the host's pending callback once the list is idle at its end
 */
public final class ScrollIdleCancelListener extends RecyclerView.OnScrollListener {
    public final EssentialPurchaseFragment host;

    public ScrollIdleCancelListener(EssentialPurchaseFragment fragment) {
        this.host = fragment;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        int defaultState = EssentialPurchaseFragment.DEFAULT_STATE;
        // canScrollHorizontally(1) is false when the list cannot move further in the positive
        // direction, that is, when it sits at its end.
        if (!recyclerView.canScrollHorizontally(1)) {
            // 0 is RecyclerView.SCROLL_STATE_IDLE, so nothing is cancelled while the list is being
            // dragged or is settling.
            if (newState == 0) {
                EssentialPurchaseFragment fragment = this.host;
                Handler handler = fragment.autoScrollHandler;
                // The handler and the runnable may each be unset, and removal happens only when
                // both exist.
                if (handler != null) {
                    Runnable runnable = fragment.autoScrollRunnable;
                    if (runnable != null) {
                        handler.removeCallbacks(runnable);
                    }
                }
            }
        }
        super.onScrollStateChanged(recyclerView, newState);
    }
}
