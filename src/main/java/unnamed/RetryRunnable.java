/*
 * Posted by BillingManager.retryConnection after the backoff delay. When it fires, it calls
 * startConnection on the activity's UI thread with the flags captured at scheduling time, so setup
 * resumes the original request. If the manager's activity is null, destroyed or finishing, nothing
 * runs and the retry chain ends.
 */
package unnamed;

public final class RetryRunnable implements Runnable {

    public final BillingManager manager;
    public final boolean showProgress;
    public final BillingManager.RequestType requestType;
    public final BillingManager.ActionType actionType;

    public RetryRunnable(BillingManager manager, boolean showProgress, BillingManager.RequestType requestType, BillingManager.ActionType actionType) {
        this.manager = manager;
        this.showProgress = showProgress;
        this.requestType = requestType;
        this.actionType = actionType;
    }

    @Override
    public void run() {
        if (BillingManager.isContextAlive(manager.activity)) {
            if (!manager.activity.isDestroyed() && !manager.activity.isFinishing()) {
                manager.activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        manager.startConnection(showProgress, requestType, actionType);
                    }
                });
            }
        }
    }
}
