package unnamed;

import com.ui.smartview.activity.SearchSmartViewActivity;

/** Appends SearchSmartViewActivity's "Load more" tag row (id -11) after a failed tag page, unless the list already ends in it or in a loading row. */
public final class TagsErrorRunnable implements Runnable {
    public final SearchSmartViewActivity activity;

    public TagsErrorRunnable(SearchSmartViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            ListItem last = activity.tags.isEmpty() ? new ListItem(0) : activity.tags.get(activity.tags.size() - 1);
            if (last != null && (last.getId() == null || last.getId() != -11)) {
                activity.tags.add(new ListItem(-11));
                activity.tagsAdapter.notifyItemInserted(activity.tags.size() - 1);
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }
}
