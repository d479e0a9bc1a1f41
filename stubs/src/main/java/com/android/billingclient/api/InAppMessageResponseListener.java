// Stand-in for the Play Billing library's InAppMessageResponseListener (the billing client is not
// served here).
package com.android.billingclient.api;

public interface InAppMessageResponseListener {

    void onInAppMessageResponse(InAppMessageResult inAppMessageResult);
}
