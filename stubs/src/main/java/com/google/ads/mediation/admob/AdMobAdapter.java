// Stand-in for the Google Mobile Ads SDK's AdMobAdapter (the ads SDK is not served here): it only
// names the adapter whose network extras an AdRequest carries.
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
}
