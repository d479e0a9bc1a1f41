package unnamed;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * Scroll listener of ImageGridAdapter's staggered grid: reports the back-to-top button's visibility
 * (from 40 items on) and asks contextHelper for the page after adapter.page once the last visible
 * item is within 10 of the end, while the adapter is enabled and not already loading.
 */
public final class ImageGridScrollListener extends RecyclerView.OnScrollListener {
    public final ImageGridAdapter adapter;
    public final StaggeredGridLayoutManager layoutManager;

    public ImageGridScrollListener(ImageGridAdapter adapter, StaggeredGridLayoutManager layoutManager) {
        this.adapter = adapter;
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        int firstVisible = Integer.MAX_VALUE;
        for (int position : layoutManager.findFirstVisibleItemPositions(null)) firstVisible = Math.min(firstVisible, position);
        if (firstVisible == Integer.MAX_VALUE) firstVisible = 0;
        if (adapter.loadMoreListener != null) adapter.loadMoreListener.onVisibilityChanged(firstVisible + layoutManager.getChildCount() >= 40);
        adapter.lastIndex = layoutManager.getItemCount();
        int lastVisible = 0;
        for (int position : layoutManager.findLastVisibleItemPositions(null)) lastVisible = Math.max(lastVisible, position);
        adapter.pendingIndex = lastVisible;
        if (Boolean.TRUE.equals(adapter.isEnabled) && !Boolean.TRUE.equals(adapter.isLoading) && adapter.lastIndex <= adapter.pendingIndex + 10) {
            if (adapter.contextHelper != null) adapter.contextHelper.onLoadMore(adapter.page, adapter.isEnabled);
            adapter.isLoading = true;
        }
    }
}
