/*
 * Load callback for a rewarded ad that writes its outcome into a shared RewardedAdManager. On
 * success it stores the ad, attaches a show callback, clears the loading and shown flags, and
 * notifies the manager's listener. On failure it clears loading, may request again, notifies the
 * listener and reports a failure message if a direct show was waiting.
 */
package unnamed;

import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

public final class RewardedLoadCallback extends RewardedAdLoadCallback {

    public final RewardedAdManager owner;

    public RewardedLoadCallback(RewardedAdManager rewardedAdManager) {
        owner = rewardedAdManager;
    }

    @Override
    public final void onAdLoaded(final RewardedAd rewardedAd) {
        owner.rewardedAd = rewardedAd;
        // The show callback is created only once and reused for later ads of the same manager.
        if (owner.showCallback == null) {
            owner.showCallback = new ShowCallback(owner);
        }
        owner.rewardedAd.setFullScreenContentCallback(owner.showCallback);
        owner.isLoading = false;
        // Resetting isShown re-enables the one extra request in onAdFailedToLoad.
        owner.isShown = false;

        if (owner.callback != null) {
            owner.callback.onAdLoaded();
            // A pending direct show is answered with onAdDismissed right after onAdLoaded. Without
            // a listener the flag stays set.
            if (owner.isDirectShowOnRetry) {
                owner.isDirectShowOnRetry = false;
                owner.callback.onAdDismissed();
            }
        }
        else {
            final int n2 = RewardedAdManager.INITIAL_STATE;
            Log.d("xn1",
                    "onRewardedVideoAdLoaded: rewardedAdListener= NULL");
        }
    }

    @Override
    public final void onAdFailedToLoad(final LoadAdError loadAdError) {
        final int n = RewardedAdManager.INITIAL_STATE;
        Log.d("xn1", " onAdFailedToLoad : ");
        owner.isLoading = false;
        if (loadAdError != null) {
            Log.d("xn1",
                    StringHelpers.newBuilderFrom("onRewardedVideoAdFailedToLoad : LoadAdError = ")
                            .append(loadAdError.toString())
                            .toString());
        }
        // isShown acts as a retry guard. A failure while it is false sets it and requests once
        // more, and later failures skip the request until onAdLoaded resets it.
        if (!owner.isShown) {
            owner.isShown = true;
            owner.requestAd();
        }
        if (owner.callback != null) {
            owner.callback.onAdFailedToLoad2(loadAdError);
        }
        else {
            Log.d("xn1", "onRewardedVideoAdFailedToLoad: rewardedAdListener=NULL");
        }
        // A waiting direct show is cleared even without a listener. A listener gets AdManager's
        // rewardedAdFailMessage.
        if (owner.isDirectShowOnRetry) {
            owner.isDirectShowOnRetry = false;

            if (owner.callback != null) {
                owner.callback.onRewardStateChanged(AdManager.getInstance().rewardedAdFailMessage);
            }
        }
    }
}
