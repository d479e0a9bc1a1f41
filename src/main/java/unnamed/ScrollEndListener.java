/*
 * Cancels the owning PurchaseFragment's pending handler runnable once the list comes to rest at
 * its horizontal end.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

public final class ScrollEndListener extends RecyclerView.OnScrollListener {
    public final PurchaseFragment owner;

    public ScrollEndListener(PurchaseFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        String tag = this.owner.TAG;
        // canScrollHorizontally(1) is false at the right end and state 0 is the idle state, so
        // this branch runs only after scrolling stops at the end.
        if (!recyclerView.canScrollHorizontally(1) && newState == 0) {
            String scrollTag = this.owner.TAG;
            // Both handler and runnable must exist; removeCallbacks drops only pending posts, not
            // a run already in progress.
            if (this.owner.handler != null && this.owner.runnable != null) {
                String removeTag = this.owner.TAG;
                this.owner.handler.removeCallbacks(this.owner.runnable);
            }
        }
        super.onScrollStateChanged(recyclerView, newState);
    }
}
