package unnamed;

import com.android.billingclient.api.InAppMessageResponseListener;
import com.android.billingclient.api.InAppMessageResult;

/**
 * Answer to the store's in-app messages asked for by the main screen. When the user fixed a
 * subscription there (code 1, subscription status updated), the purchases are queried again.
 */
public final class InAppMessageHandler implements InAppMessageResponseListener {
    public final BillingManager owner;

    public InAppMessageHandler(BillingManager owner) {
        this.owner = owner;
    }

    @Override
    public void onInAppMessageResponse(InAppMessageResult result) {
        if (result != null && result.getResponseCode() == 1) {
            owner.queryPurchases2(false, BillingManager.ActionType.AUTO_SYNC);
        }
    }
}
