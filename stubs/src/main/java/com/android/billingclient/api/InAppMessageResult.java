// Stand-in for the Play Billing library's InAppMessageResult (the billing client is not served
// here): the stand-in store never shows a message, so it answers NO_ACTION_NEEDED.
package com.android.billingclient.api;

public final class InAppMessageResult {

    private final int responseCode;
    private final String purchaseToken;

    public InAppMessageResult(int responseCode, String purchaseToken) {
        this.responseCode = responseCode;
        this.purchaseToken = purchaseToken;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }
}
