package unnamed;

import com.ui.smartview.activity.SmartViewSearchActivity;

/** Posted 500 ms after a result tap on SmartViewSearchActivity (kind 17): lets the next tap through. */
public final class ActivityTask implements Runnable {
    public final SmartViewSearchActivity activity;
    public final int kind;

    public ActivityTask(SmartViewSearchActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        activity.isSearchPending = false;
    }
}
