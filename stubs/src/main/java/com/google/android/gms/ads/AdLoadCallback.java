// Stand-in for the Google Mobile Ads SDK's AdLoadCallback (the ads SDK is not served here).
package com.google.android.gms.ads;

public abstract class AdLoadCallback<AdT> {

    public void onAdLoaded(AdT ad) {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
