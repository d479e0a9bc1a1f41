/*
 * Watches a grid's scrolling to drive paging. It toggles a scroll-to-top control through the
 * owner's scrollListener and, near the end of the loaded items, requests the next page and marks
 * the owner as loading. Further requests wait until the owner sets isLoading back to false.
 */
package unnamed;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class LoadMoreScrollListener extends RecyclerView.OnScrollListener {
    public final GridPagingController owner;
    public final GridLayoutManager layoutManager;

    public LoadMoreScrollListener(GridPagingController owner, GridLayoutManager layoutManager) {
        super();
        this.owner = owner;
        this.layoutManager = layoutManager;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        LoadingListener scrollListener;
        super.onScrolled(recyclerView, dx, dy);
        int visibleItemCount = this.layoutManager.getChildCount();
        int firstVisibleItem = this.layoutManager.findFirstVisibleItemPosition();
        // The scroll-to-top button is shown once 40 or more items have been reached
        if (visibleItemCount + firstVisibleItem >= 40) {
            scrollListener = this.owner.scrollListener;
            if (scrollListener != null) {
                scrollListener.setScrollTopVisible(true);
            }
        } else {
            scrollListener = this.owner.scrollListener;
            if (scrollListener != null) {
                scrollListener.setScrollTopVisible(false);
            }
        }
        // Total count and last visible position are written to the owner on every scroll event,
        // before the load check reads them.
        this.owner.totalItemCount = this.layoutManager.getItemCount();
        this.owner.lastVisibleItem = this.layoutManager.findLastVisibleItemPosition();
        // A request fires when ten or fewer positions remain past the last visible one. With 60
        // items, last visible position 50 gives 60 <= 60 and triggers it; position 49 gives 60 <=
        // 59 and does not.
        if (!owner.isLoading && owner.totalItemCount <= owner.lastVisibleItem + 10) {
            LoadMoreListener loadMore = owner.loadMoreListener;
            if (loadMore != null) {
                int spanCount = GridPagingController.SPAN_COUNT;
                loadMore.onLoadMore(owner.currentPage, owner.hasNextPage);
            }
            // isLoading is set even when no loadMoreListener is registered, which blocks later
            // requests until the owner resets it.
            this.owner.isLoading = true;
        }
    }
}
