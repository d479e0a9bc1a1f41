/*
 * Bridges scroll events to CloudSelectDesignFragment. A load-more request drops the last list
 * entry, tells the adapter, and asks the fragment for that page. Visibility changes show or hide
 * the fragment's back-to-top button.
 */
package unnamed;

import android.view.View;

/**
 * Scroll listener for load-more and back-to-top button visibility
 */
public final class CloudLoadMoreListener implements ScrollStateListener {
    public final CloudSelectDesignFragment host;

    public CloudLoadMoreListener(CloudSelectDesignFragment fragment) {
        this.host = fragment;
    }

    @Override
    public void onLoadMore(final int page) {
        String tag = CloudSelectDesignFragment.TAG;
        // Posting defers the list change to the view's message queue, so it runs outside the
        // scroll callback that triggered it.
        this.host.recyclerViewSelectableDesignList.post(new Runnable() {
            @Override
            public void run() {
                try {
                    String tag2 = CloudSelectDesignFragment.TAG;

                    int size = host.multiPageJsonListsObjList.size();
                    // The trailing entry is removed before the page request. On an empty list
                    // remove(-1) throws, the catch only logs it, and no page is requested.
                    host.multiPageJsonListsObjList.remove(host.multiPageJsonListsObjList.size() - 1);
                    // After removal the size equals the removed entry's old index; for example, 21
                    // entries become 20 and position 20 is reported.
                    host.cloudSelectDesignAdapter.notifyItemRemoved(host.multiPageJsonListsObjList.size());

                    host.onLoadMore(page, Boolean.TRUE);
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        // Visibility is set only when it differs, so repeated scroll events do not set it again.
        if (visible) {
            if (this.host.btnBottomTop.getVisibility() != View.VISIBLE) {
                this.host.btnBottomTop.setVisibility(android.view.View.VISIBLE);
                return;
            }
            return;
        }
        if (this.host.btnBottomTop.getVisibility() != android.view.View.GONE) {
            this.host.btnBottomTop.setVisibility(android.view.View.GONE);
        }
    }
}
