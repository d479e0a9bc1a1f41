// Stand-in for the Google Mobile Ads SDK's RewardItem (the ads SDK is not served here): the reward
// a rewarded ad grants.
package com.google.android.gms.ads.rewarded;

public interface RewardItem {

    int getAmount();

    String getType();
}
