// Stand-in for the Play Billing library's PurchasesUpdatedListener (the billing client is not
// served here). purchases is null when a flow ends without a purchase.
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesUpdatedListener {

    void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases);
}
