// Stand-in for the Play Billing library's PurchasesResponseListener (the billing client is not
// served here).
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesResponseListener {

    void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases);
}
