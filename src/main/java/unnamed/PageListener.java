package unnamed;

import android.view.View;

/**
 * BackgroundListFragment's paging row and back-to-top button: the refresh row drops itself and
 * loads the page again; the button shows from 40 items on.
 */
public final class PageListener implements ScrollStateListener {
    public final BackgroundListFragment fragment;

    public PageListener(BackgroundListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore(int page) {
        fragment.recyclerView.post(() -> {
            try {
                fragment.stickers.remove(fragment.stickers.size() - 1);
                fragment.adapter.notifyItemRemoved(fragment.stickers.size());
                fragment.onLoadMore(page, Boolean.TRUE);
            } catch (Throwable th) {
                th.printStackTrace();
            }
        });
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        View button = fragment.bottomTopImage;
        int visibility = visible ? View.VISIBLE : View.GONE;
        if (button != null && button.getVisibility() != visibility) button.setVisibility(visibility);
    }
}
