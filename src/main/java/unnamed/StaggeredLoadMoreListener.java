/*
 * On every scroll, reports whether the list has passed a fixed item threshold and asks for the
 * next page when the last visible item nears the end, storing counts and the loading flag on the
 * adapter.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public final class StaggeredLoadMoreListener extends RecyclerView.OnScrollListener {
    public final BackgroundAdapter owner;
    public final StaggeredGridLayoutManager layoutManager;
    
    public StaggeredLoadMoreListener(final BackgroundAdapter adapter, final StaggeredGridLayoutManager layoutManager) {
        super();
        this.owner = adapter;
        this.layoutManager = layoutManager;
    }
    
    @Override
    public void onScrolled(final RecyclerView recyclerView, final int dx, final int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Passing null makes the layout manager allocate one array entry per span.
        final int[] lastPositions = this.layoutManager.findLastVisibleItemPositions(null);
        final int[] firstPositions = this.layoutManager.findFirstVisibleItemPositions(null);
        final int childCount = this.layoutManager.getChildCount();
        int firstVisible;
        if (firstPositions.length > 0) {
            firstVisible = firstPositions[0];
            // Takes the smallest first-visible position across all spans.
            for (final int position : firstPositions) {
                if (position < firstVisible) {
                    firstVisible = position;
                }
            }
        } else {
            firstVisible = 0;
        }
        // First visible 35 with 8 children gives 43, so the listener is told true.
        if (firstVisible + childCount >= 40) {
            final ScrollStateListener listener = this.owner.scrollStateListener;
            if (listener != null) {
                listener.onVisibilityChanged(true);
            }
        }
        else {
            final ScrollStateListener listener2 = this.owner.scrollStateListener;
            if (listener2 != null) {
                listener2.onVisibilityChanged(false);
            }
        }
        this.owner.totalItemCount = this.layoutManager.getItemCount();
        final BackgroundAdapter adapter = this.owner;
        // Starting at 0 means spans reporting no position (negative) leave the largest at 0.
        int lastVisible = 0;
        for (final int position : lastPositions) {
            if (position > lastVisible) {
                lastVisible = position;
            }
        }
        adapter.lastVisibleItem = lastVisible;
        // Request the next page once within 10 items of the end
        if (!this.owner.isLoading && this.owner.totalItemCount <= this.owner.lastVisibleItem + 10) {
            final LoadMoreCallback2 callback = this.owner.loadMoreListener;
            if (callback != null) {
                callback.onLoadMore(this.owner.currentPage, this.owner.pageSize);
            }
            // Set even with no callback, which blocks further requests until something else clears
            // it.
            this.owner.isLoading = true;
        }
    }
}
