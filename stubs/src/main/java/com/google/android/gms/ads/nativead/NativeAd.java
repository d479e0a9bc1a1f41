// Stand-in for the Google Mobile Ads SDK's NativeAd (the ads SDK is not served here). No ad is
// ever served, so no NativeAd is ever made.
package com.google.android.gms.ads.nativead;

public abstract class NativeAd {

    public abstract void destroy();
}
