package unnamed;

import android.view.View;

/**
 * BackgroundSearchFragment's paging row and back-to-top button: the refresh row drops itself and
 * loads the page again; the button shows from 40 items on.
 */
public final class StickerLoadMoreHandler2 implements ScrollStateListener {
    public final BackgroundSearchFragment fragment;

    public StickerLoadMoreHandler2(BackgroundSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore(int page) {
        fragment.stickerRecyclerView.post(() -> {
            try {
                fragment.stickers.remove(fragment.stickers.size() - 1);
                fragment.stickerAdapter.notifyItemRemoved(fragment.stickers.size());
                fragment.onLoadMore(page, Boolean.TRUE);
            } catch (Throwable th) {
                th.printStackTrace();
            }
        });
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        View button = fragment.scrollTopButton;
        int visibility = visible ? View.VISIBLE : View.GONE;
        if (button != null && button.getVisibility() != visibility) button.setVisibility(visibility);
    }
}
