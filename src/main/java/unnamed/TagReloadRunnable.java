package unnamed;

/** Appends SearchHomeFragment's "Load more" tag chip (id -11) unless the tag list already ends in it or in a loading row. */
public final class TagReloadRunnable implements Runnable {
    public final SearchHomeFragment fragment;

    public TagReloadRunnable(SearchHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        try {
            ListItem last = fragment.tagList.isEmpty() ? new ListItem(0) : fragment.tagList.get(fragment.tagList.size() - 1);
            if (last != null && (last.getId() == null || last.getId() != -11)) {
                fragment.tagList.add(new ListItem(-11));
                fragment.tagAdapter.notifyItemInserted(fragment.tagList.size() - 1);
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }
}
