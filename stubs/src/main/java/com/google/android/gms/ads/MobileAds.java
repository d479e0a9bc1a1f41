// Stand-in for the Google Mobile Ads SDK's MobileAds (the ads SDK is not served here): it holds
// the global request configuration.
package com.google.android.gms.ads;

public final class MobileAds {

    public static final String ERROR_DOMAIN = "com.google.android.gms.ads";

    private static RequestConfiguration requestConfiguration = new RequestConfiguration.Builder().build();

    private MobileAds() {
    }

    public static void setRequestConfiguration(RequestConfiguration configuration) {
        requestConfiguration = configuration;
    }
}
