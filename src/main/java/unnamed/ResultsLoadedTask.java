/*
 * An empty list is treated as ending in an item with id 0, so the check passes and the refresh row
 * becomes the only entry.
 */
package unnamed;

import com.ui.smartview.activity.SmartViewSearchActivity;

/** Appends SmartViewSearchActivity's refresh row (json id -11) unless the results already end in it. */
public final class ResultsLoadedTask implements Runnable {
    public final SmartViewSearchActivity activity;

    public ResultsLoadedTask(SmartViewSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            JsonListObj last = activity.results.isEmpty() ? new JsonListObj(0) : activity.results.get(activity.results.size() - 1);
            // A null last element adds nothing.
            if (last != null && (last.getJsonId() == null || last.getJsonId() != -11)) {
                activity.results.add(new JsonListObj(-11));
                activity.resultsAdapter.notifyItemInserted(activity.results.size() - 1);
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }
}
