/*
 * The chip removal and the page request are queued on the popular-tag list's view and run later on
 * the UI thread, not inside the scroll callback itself.
 */
package unnamed;

/** EditorSearchFragment's "Load more" tag chip: drops the chip and loads the next tag page. */
public final class TagLoadMoreListener implements ScrollStateListener {
    public final EditorSearchFragment fragment;

    public TagLoadMoreListener(EditorSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore(int page) {
        fragment.popularTagList.post(() -> {
            try {
                fragment.popularTags.remove(fragment.popularTags.size() - 1);
                // size() after the removal equals the chip's former index, e.g. 5 entries become 4
                // and index 4 is notified.
                fragment.popularTagAdapter.notifyItemRemoved(fragment.popularTags.size());
                fragment.onLoadMoreTag(page, Boolean.TRUE);
            } catch (Throwable th) {
                // With no entries, remove(-1) throws; the error is only printed, so the next page
                // is not asked for.
                th.printStackTrace();
            }
        });
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
    }
}
