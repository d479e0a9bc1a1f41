/*
 * Connects a scroll listener to SearchHomeFragment's paginated list. On a load-more event it
 * removes the list's trailing entry, tells the adapter about that removal, then asks the fragment
 * for the next page. On a visibility change it shows or hides the back-to-top button.
 */
package unnamed;

import android.view.View;

// Scroll Listener to implement pagination
public final class LoadMoreListener implements ScrollStateListener {
    public final SearchHomeFragment host;

    public LoadMoreListener(SearchHomeFragment paramSearchHomeFragment) {
        this.host = paramSearchHomeFragment;
    }

    @Override
    public final void onLoadMore(final int paramInt) {
        // View.post runs the work on the UI thread after the current pass, so the list and adapter
        // are not changed during a scroll callback.
        this.host.listBgImg.post(new Runnable() {
            @Override
            public final void run() {
                try {
                    // With 11 entries, index 10 is removed and the new size, 10, is exactly the
                    // removed position passed to notifyItemRemoved. On an empty list, remove(-1)
                    // throws, the catch swallows it and onLoadMore is skipped.
                    host.sampleJsonList.remove(host.sampleJsonList.size() - 1);
                    host.bgImageAdapterNEW.notifyItemRemoved(host.sampleJsonList.size());
                    host.onLoadMore(paramInt, true);
                } catch (Throwable el) {
                    el.printStackTrace();
                }
            }
        });
    }

    @Override
    public final void onVisibilityChanged(boolean paramBoolean) {
        // Visibility is changed only when it differs from the requested state, so repeated events
        // make no extra calls.
        if (host.btnBottomTop != null) {
            if (paramBoolean) {
                if (host.btnBottomTop.getVisibility() != View.VISIBLE) {
                    host.btnBottomTop.setVisibility(View.VISIBLE);
                }
            } else if (host.btnBottomTop.getVisibility() != View.GONE) {
                host.btnBottomTop.setVisibility(View.GONE);
            }
        }
    }
}
