/*
 * Callback receiving a billing result together with its list of purchases.
 */
package unnamed;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

import java.util.List;

public interface PurchasesListener {

    void onPurchasesUpdated(BillingResult result, List<Purchase> purchases);
}
