// Stand-in for the Play Billing library's BillingClientStateListener (the billing client is not
// served here).
package com.android.billingclient.api;

public interface BillingClientStateListener {

    void onBillingServiceDisconnected();

    void onBillingSetupFinished(BillingResult billingResult);
}
