/*
 * Scroll listener for the purchase screen's card strip: once the strip settles and can move no
 * further right, it removes the activity's pending delayedCardsRunnable from the activity's
 * handler, which ends the auto-scroll.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import com.ui.activity.CSPurchaseAppActivity;

/**
 * Stops the purchase screen's card auto-scroll once the strip rests at its right end.
 */
public final class CardScrollListener extends RecyclerView.OnScrollListener {
    public final CSPurchaseAppActivity activity;

    public CardScrollListener(CSPurchaseAppActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // Both conditions must hold, so reaching the end while still flinging does nothing.
        if (!recyclerView.canScrollHorizontally(1) && newState == RecyclerView.SCROLL_STATE_IDLE) {
            if (activity.handler != null && activity.delayedCardsRunnable != null) {
                activity.handler.removeCallbacks(activity.delayedCardsRunnable);
            }
        }
        super.onScrollStateChanged(recyclerView, newState);
    }
}
