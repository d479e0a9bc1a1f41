// Stand-in for the Play Billing library's AcknowledgePurchaseResponseListener (the billing client
// is not served here).
package com.android.billingclient.api;

public interface AcknowledgePurchaseResponseListener {

    void onAcknowledgePurchaseResponse(BillingResult billingResult);
}
