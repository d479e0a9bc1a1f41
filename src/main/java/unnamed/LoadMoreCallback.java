/*
 * Connects scroll events to a StickerListFragment. onLoadMore posts work to the fragment's handler
 * that drops the last list entry and asks for the next page. onVisibilityChanged shows or hides
 * the fragment's scroll-to-top button.
 */
package unnamed;

import android.view.View;

import java.util.ArrayList;

public final class LoadMoreCallback implements ScrollStateListener {
    public final StickerListFragment fragment;

    public LoadMoreCallback(StickerListFragment stickerListFragment) {
        this.fragment = stickerListFragment;
    }

    @Override
    public final void onLoadMore(final int currentFolder) {
        int defaultInt = StickerListFragment.DEFAULT_INT;
        this.fragment.handler.post(new Runnable() {
            @Override
            public final void run() {
                try {
                    int defaultValue = StickerListFragment.DEFAULT_INT;
                    LoadMoreCallback.this.fragment.stickers.size();
                    ArrayList<StickerItem> stickers = LoadMoreCallback.this.fragment.stickers;
                    // The last sticker is removed, and the adapter is notified at the old last
                    // index, which equals the new size. An empty list throws here; the catch only
                    // prints it, so no load is requested.
                    stickers.remove(stickers.size() - 1);
                    StickerListFragment stickerListFragment = LoadMoreCallback.this.fragment;
                    stickerListFragment.adapter.notifyItemRemoved(stickerListFragment.stickers.size());
                    // Only after the removal does the fragment load more for the same folder,
                    // passing TRUE as the flag.
                    LoadMoreCallback.this.fragment.onLoadMore(currentFolder, Boolean.TRUE);
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            }
        });
    }

    @Override
    public final void onVisibilityChanged(boolean visible) {
        if (visible) {
            View scrollTopButton = this.fragment.scrollTopButton;
            // 0 and 8 are VISIBLE and GONE. Visibility is set only when it would actually change.
            if (scrollTopButton != null && scrollTopButton.getVisibility() != 0) {
                this.fragment.scrollTopButton.setVisibility(0);
            }
        } else {
            View scrollTopButton = this.fragment.scrollTopButton;
            if (scrollTopButton != null && scrollTopButton.getVisibility() != 8) {
                this.fragment.scrollTopButton.setVisibility(8);
            }
        }
    }
}
