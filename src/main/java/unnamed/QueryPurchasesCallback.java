package unnamed;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.QueryPurchasesParams;

import java.util.List;

/**
 * Answer to the "inapp" purchase query of BillingManager.queryPurchases2: keeps the result and its
 * purchases on the owner, then queries "subs", whose answer PurchaseUpdateHandler merges with them.
 */
public final class QueryPurchasesCallback implements PurchasesResponseListener {
    public final BillingManager owner;
    public final boolean showProgress;
    public final BillingManager.ActionType action;

    public QueryPurchasesCallback(BillingManager owner, boolean showProgress, BillingManager.ActionType action) {
        this.owner = owner;
        this.showProgress = showProgress;
        this.action = action;
    }

    @Override
    public void onQueryPurchasesResponse(BillingResult result, List<Purchase> purchases) {
        owner.inAppResult = result;
        if (owner.unusedPurchasesOne == null) {
            owner.unusedPurchasesOne = StringHelpers.newSyncList();
        }
        // Cleared first, so a failed or empty answer leaves no earlier purchases behind.
        synchronized (owner.unusedPurchasesOne) {
            owner.unusedPurchasesOne.clear();
            if (result.getResponseCode() == 0 && purchases != null) {
                owner.unusedPurchasesOne.addAll(purchases);
            }
        }
        QueryPurchasesParams params = QueryPurchasesParams.newBuilder().setProductType("subs").build();
        owner.billingClient.queryPurchasesAsync(params, new PurchaseUpdateHandler(owner, action)::onPurchasesUpdated);
    }
}
