package unnamed;

import com.ui.smartview.activity.SearchSmartViewActivity;

/** Appends SearchSmartViewActivity's refresh row (json id -11) unless the results already end in it or in a loading row. */
public final class ScrollRunnable implements Runnable {
    public final SearchSmartViewActivity activity;

    public ScrollRunnable(SearchSmartViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            JsonListObj last = activity.items.isEmpty() ? new JsonListObj(0) : activity.items.get(activity.items.size() - 1);
            if (last != null && (last.getJsonId() == null || last.getJsonId() != -11)) {
                activity.items.add(new JsonListObj(-11));
                activity.allImagesAdapter.notifyItemInserted(activity.items.size() - 1);
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }
}
