// Stand-in for the Google Mobile Ads SDK's FullScreenContentCallback (the ads SDK is not served
// here): the events of a shown full-screen ad. The stand-in SDK never shows one.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {

    public void onAdClicked() {
    }

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdImpression() {
    }

    public void onAdShowedFullScreenContent() {
    }
}
