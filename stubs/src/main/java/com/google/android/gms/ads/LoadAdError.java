// Stand-in for the Google Mobile Ads SDK's LoadAdError (the ads SDK is not served here). The
// stand-in SDK serves no ad, so every load ends with a "no fill" LoadAdError.
package com.google.android.gms.ads;

public final class LoadAdError extends AdError {

    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }
}
