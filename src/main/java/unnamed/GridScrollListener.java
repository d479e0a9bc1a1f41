/*
 * On each scroll of the upload grid, tells the adapter's uploadHelper whether the top button
 * should show and stores the item count and the last visible position on GridUploadAdapter. When
 * the grid nears its end, selection is off and the hasMorePages flag is clear, it asks dataSource
 * for currentPage and then sets that flag. Once set, the flag blocks further requests until it is
 * cleared.
 */
package unnamed;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Scroll listener that reports the top button's visibility and triggers load-more near the end of the grid
 */
public final class GridScrollListener extends RecyclerView.OnScrollListener {
    public final GridUploadAdapter host;
    public final GridLayoutManager layoutManager;

    public GridScrollListener(GridUploadAdapter uploadAdapter, GridLayoutManager gridLayoutManager) {
        this.host = uploadAdapter;
        this.layoutManager = gridLayoutManager;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        int defaultIndex = GridUploadAdapter.DEFAULT_INDEX;
        RecyclerView.LayoutManager manager = this.layoutManager;
        if (manager != null) {
            int childCount = manager.getChildCount();
            // First visible position plus the attached child count approximates the position just
            // past the visible range. For example, first visible 30 with 12 children gives 42,
            // which reaches 40, so the button is shown.
            int findFirstVisibleItemPosition = this.layoutManager.findFirstVisibleItemPosition() + childCount;
            if (findFirstVisibleItemPosition >= 40) {
                ScrollStateListener listener = this.host.uploadHelper;
                if (listener != null) {
                    listener.onVisibilityChanged(true);
                }
            } else {
                ScrollStateListener listener = this.host.uploadHelper;
                if (listener != null) {
                    listener.onVisibilityChanged(false);
                }
            }
            GridUploadAdapter uploadAdapter = this.host;
            RecyclerView.LayoutManager itemManager = this.layoutManager;
            // scrollState ends up holding the total item count, not a scroll state, and is
            // compared with pendingPosition below.
            uploadAdapter.scrollState = itemManager.getItemCount();
            GridUploadAdapter gridUploadAdapter = this.host;
            GridLayoutManager gridLayoutManager = (GridLayoutManager) itemManager;
            gridUploadAdapter.pendingPosition = gridLayoutManager.findLastVisibleItemPosition();

            Boolean hasMorePages = this.host.hasMorePages;
            Boolean isRefreshing = this.host.isRefreshing;
            int scrollState = this.host.scrollState;
            int pendingPosition = this.host.pendingPosition;
            GridUploadAdapter adapter = this.host;
            // No request is made while selection is enabled or while hasMorePages is already true.
            if (!adapter.selectionEnabled && !adapter.hasMorePages) {
                GridUploadAdapter uploadAdapter2 = this.host;
                // Loads when the last visible position is within 20 of the item count. For
                // example, 100 items with last visible 80 gives 100 <= 100, so the next page is
                // requested.
                if (uploadAdapter2.scrollState <= uploadAdapter2.pendingPosition + 20) {
                    LoadMoreCallback2 callback2 = uploadAdapter2.dataSource;
                    if (callback2 != null) {
                        callback2.onLoadMore(uploadAdapter2.currentPage, this.host.isRefreshing);
                    }
                    // The flag is set even when dataSource is null, so no request fires from later
                    // scrolls until something clears it.
                    this.host.hasMorePages = true;
                }
            }
        }
    }
}
