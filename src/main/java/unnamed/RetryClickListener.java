package unnamed;

import android.view.View;

/**
 * The purchase fragment's "Retry" after the billing client gave up: connects again from the first
 * back-off step and resumes the request that failed.
 */
public final class RetryClickListener implements View.OnClickListener {
    public final PurchaseFragment fragment;
    public final BillingManager.RequestType requestType;
    public final BillingManager.ActionType actionType;

    public RetryClickListener(PurchaseFragment fragment, BillingManager.RequestType requestType, BillingManager.ActionType actionType) {
        this.fragment = fragment;
        this.requestType = requestType;
        this.actionType = actionType;
    }

    @Override
    public void onClick(View v) {
        fragment.hideSnackBar();
        BillingManager billing = BillingManager.getInstance();
        billing.resetConnectionState();
        billing.reconnectDelayMillis = 1000L;
        billing.startConnection(true, requestType, actionType);
    }
}
