package unnamed;

import android.view.View;

/**
 * SearchHomeFragment's template paging row and back-to-top button: the refresh row drops itself
 * and loads the page again; the button shows from 40 items on.
 */
public final class SampleLoadMoreListener implements ScrollStateListener {
    public final SearchHomeFragment fragment;

    public SampleLoadMoreListener(SearchHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore(int page) {
        fragment.listBgImg.post(() -> {
            try {
                fragment.sampleJsonList.remove(fragment.sampleJsonList.size() - 1);
                fragment.bgImageAdapterNEW.notifyItemRemoved(fragment.sampleJsonList.size());
                fragment.onLoadMore(page, Boolean.TRUE);
            } catch (Throwable th) {
                th.printStackTrace();
            }
        });
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        View button = fragment.btnBottomTop;
        int visibility = visible ? View.VISIBLE : View.GONE;
        if (button != null && button.getVisibility() != visibility) button.setVisibility(visibility);
    }
}
