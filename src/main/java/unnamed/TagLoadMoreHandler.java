/*
 * When the list's end is reached, posts to the tags RecyclerView a step that removes the trailing
 * chip, notifies its index, and requests the given page.
 */
package unnamed;

/** BackgroundSearchFragment's "Load more" tag chip: drops the chip and loads the next tag page. */
public final class TagLoadMoreHandler implements ScrollStateListener {
    public final BackgroundSearchFragment fragment;

    public TagLoadMoreHandler(BackgroundSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore(int page) {
        fragment.popularTagsRecycler.post(() -> {
            try {
                fragment.tags.remove(fragment.tags.size() - 1);
                // Once the chip is removed, size() is its old index: 8 entries means index 7 is
                // removed and notified.
                fragment.tagAdapter.notifyItemRemoved(fragment.tags.size());
                fragment.onLoadMoreTag(page, Boolean.TRUE);
            } catch (Throwable th) {
                // On an empty list, remove(-1) throws; the error is printed and onLoadMoreTag is
                // skipped.
                th.printStackTrace();
            }
        });
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
    }
}
