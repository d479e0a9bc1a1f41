package unnamed;

import android.view.View;

/**
 * SampleImgListFragment's paging row and back-to-top button: the refresh row drops itself and
 * loads the page again; the button shows from 40 items on.
 */
public final class SampleImgLoadMoreListener implements ScrollStateListener {
    public final SampleImgListFragment fragment;

    public SampleImgLoadMoreListener(SampleImgListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore(int page) {
        fragment.recyclerView.post(() -> {
            try {
                fragment.items.remove(fragment.items.size() - 1);
                fragment.adapter.notifyItemRemoved(fragment.items.size());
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
