package unnamed;

import android.view.View;

/**
 * The uploads grid's scroll listener: shows the back-to-top button once the grid is scrolled far
 * enough, and retries a page from the refresh row.
 */
public final class GridItemListener implements ScrollStateListener {
    public final MyUploadsFragment fragment;

    public GridItemListener(MyUploadsFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Drops the trailing refresh row and asks for the page again.
     */
    @Override
    public void onLoadMore(int page) {
        fragment.recyclerView.post(() -> {
            try {
                fragment.items.remove(fragment.items.size() - 1);
                fragment.uploadsAdapter.notifyItemRemoved(fragment.items.size());
                fragment.onLoadMore(page, Boolean.TRUE);
            } catch (Throwable th) {
                th.printStackTrace();
            }
        });
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        View button = fragment.bottomTopButton;
        int visibility = visible ? View.VISIBLE : View.GONE;
        if (button != null && button.getVisibility() != visibility) button.setVisibility(visibility);
    }
}
