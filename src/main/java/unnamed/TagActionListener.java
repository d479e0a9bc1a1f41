/*
 * The removal and the page request are posted to the tag list's view, so they run later on the UI
 * thread, outside the scroll callback that raised them.
 */
package unnamed;

/** SearchHomeFragment's "Load more" tag chip: drops the chip and loads the next tag page. */
public final class TagActionListener implements ScrollStateListener {
    public final SearchHomeFragment fragment;

    public TagActionListener(SearchHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore(int page) {
        fragment.listTag.post(() -> {
            try {
                fragment.tagList.remove(fragment.tagList.size() - 1);
                // After the removal, size() equals the chip's former index: with 11 entries the
                // chip at index 10 is removed and 10 is notified.
                fragment.tagAdapter.notifyItemRemoved(fragment.tagList.size());
                fragment.onLoadMoreTag(page, Boolean.TRUE);
            } catch (Throwable th) {
                th.printStackTrace();
            }
        });
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
    }
}
