/*
 * Connects scroll events to EditorSearchFragment. A load-more request removes the last sticker
 * entry and asks the fragment for that page. Visibility changes show or hide its scroll-to-top
 * button.
 */
package unnamed;

import android.view.View;

import java.util.ArrayList;

/**
 * Scroll listener for pagination with load-more and scroll-to-top FAB visibility
 */
public final class PageLoadMoreListener implements ScrollStateListener {
    public final EditorSearchFragment host;

    public PageLoadMoreListener(EditorSearchFragment editorSearchFragment) {
        this.host = editorSearchFragment;
    }

    @Override
    public void onLoadMore(final int page) {
        int noneValue = EditorSearchFragment.NONE_VALUE;
        // The list change is posted to the sticker list's queue, so it runs on the UI thread after
        // the current scroll callback returns.
        this.host.stickerList.post(new Runnable() {
            @Override
            public void run() {
                try {
                    int noneValue2 = EditorSearchFragment.NONE_VALUE;
                    int size = host.stickerItems.size();
                    ArrayList<StickerItem> arrayList = host.stickerItems;
                    // The trailing entry is removed before the page is requested. On an empty list
                    // remove(-1) throws, the catch logs it, and no page is requested.
                    arrayList.remove(arrayList.size() - 1);
                    // After removal the size equals the removed entry's former index; for example,
                    // 21 items become 20 and position 20 is reported.
                    host.stickerAdapter.notifyItemRemoved(host.stickerItems.size());

                    host.onLoadMore(page, Boolean.TRUE);
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        if (visible) {
            View button = this.host.scrollTopButton;
            // The button may be null, so it is checked before each change, and its visibility is
            // set only when it differs from the wanted value.
            if (button != null && button.getVisibility() != android.view.View.VISIBLE) {
                this.host.scrollTopButton.setVisibility(android.view.View.VISIBLE);
                return;
            }
            return;
        }
        View button = this.host.scrollTopButton;
        if (button != null && button.getVisibility() != android.view.View.GONE) {
            this.host.scrollTopButton.setVisibility(android.view.View.GONE);
        }
    }
}
