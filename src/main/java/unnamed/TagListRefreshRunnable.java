package unnamed;

/** Appends EditorSearchFragment's "Load more" tag chip (id -11) unless the tag list already ends in it or in a loading row. */
public final class TagListRefreshRunnable implements Runnable {
    public final EditorSearchFragment fragment;

    public TagListRefreshRunnable(EditorSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        try {
            ListItem last = fragment.popularTags.isEmpty() ? new ListItem(0) : fragment.popularTags.get(fragment.popularTags.size() - 1);
            if (last != null && (last.getId() == null || last.getId() != -11)) {
                fragment.popularTags.add(new ListItem(-11));
                fragment.popularTagAdapter.notifyItemInserted(fragment.popularTags.size() - 1);
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }
}
