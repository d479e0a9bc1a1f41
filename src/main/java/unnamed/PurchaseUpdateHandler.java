/*
 * Billing listener that stores the update's result in the owner's subsResult and rebuilds the
 * owner's synchronized unusedPurchasesTwo list. The list is created if needed and cleared. It is
 * refilled only when the response is OK and purchases are present, so a failed or empty update
 * leaves it empty rather than stale. Every update then passes the owner's stored results and both
 * lists to handleQueryResults, together with the callback.
 */
package unnamed;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

import java.util.List;

public final class PurchaseUpdateHandler implements PurchasesListener {
    public final BillingManager owner;
    public final BillingManager.ActionType callback;

    public PurchaseUpdateHandler(BillingManager activity, BillingManager.ActionType callback) {
        this.owner = activity;
        this.callback = callback;
    }

    @Override
    public final void onPurchasesUpdated(BillingResult result, List<Purchase> purchases) {
        BillingManager instance = BillingManager.instance;
        int responseCode = result.getResponseCode();
        this.owner.subsResult = result;
        if (this.owner.unusedPurchasesTwo == null) {
            this.owner.unusedPurchasesTwo = StringHelpers.newSyncList();
        }

        List<Purchase> currentPurchases = this.owner.unusedPurchasesTwo;
        BillingManager currentObj;
        if (currentPurchases != null) {
            // Each change is made while holding the list's own monitor; the clear and the later
            // addAll are separate locked steps.
            synchronized(currentPurchases) {
                this.owner.unusedPurchasesTwo.clear();
            }
        }

        // Response code 0 is the billing library's OK; a null or empty purchase list skips the
        // copy.
        if (result.getResponseCode() == 0 && purchases != null && purchases.size() > 0) {
            purchases.size();
            if (this.owner.unusedPurchasesTwo == null) {
                this.owner.unusedPurchasesTwo = StringHelpers.newSyncList();
            }

            currentPurchases = this.owner.unusedPurchasesTwo;
            if (currentPurchases != null) {
                synchronized(currentPurchases) {
                    this.owner.unusedPurchasesTwo.addAll(purchases);
                }
            }

        }

        currentObj = this.owner;
        // Runs on every update, failures included, so handleQueryResults always receives the
        // latest subsResult.
        currentObj.handleQueryResults(currentObj.inAppResult, currentObj.unusedPurchasesOne, currentObj.subsResult, currentObj.unusedPurchasesTwo, callback);
    }
}
