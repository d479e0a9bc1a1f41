/*
 * Loads and holds one rewarded ad. requestAd refuses a load when the user has bought ad-free,
 * AdManager forbids requests, the context is invalid, an ad is already held, a load is in flight,
 * or the ad unit id is null or empty. Otherwise it marks loading and starts RewardedAd.load with a
 * load callback that is created once and then reused. Results reach callers through the Callback
 * interface.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;

public final class RewardedAdManager {
    public static final int INITIAL_STATE = 0;
    /**
     * Starts empty, so requestAd refuses every load until an ad unit id is assigned.
     */
    public String adUnitId;
    public Callback callback;
    public Context context;
    /**
     * When set, a refused request reports failure to the callback instead of silently returning.
     */
    public boolean isDirectShowOnRetry;
    /**
     * While true, requestAd refuses to start a second load.
     */
    public boolean isLoading;
    public boolean isShown;
    public RewardedLoadCallback loadCallback;
    public AdEventListener listener;
    public RewardedAd rewardedAd;
    public RewardEarnedListener rewardedAdCallback;
    public ShowCallback showCallback;

    public RewardedAdManager() {
        this.isLoading = false;
        this.isShown = false;
        this.isDirectShowOnRetry = false;
        this.adUnitId = "";
    }

    public final boolean isAdLoaded() {
        Log.d("xn1", "isAdLoaded: ");
        // An ad counts as loaded whenever the rewardedAd reference is non-null; isShown is not
        // consulted here.
        if(this.rewardedAd != null) {
            Log.d("xn1", "isAdLoaded: isLoadedRewarded: TRUE");
            return true;
        }

        Log.d("xn1", "isAdLoaded: isLoadedRewarded: FALSE");
        return false;
    }

    public final void requestAd() {
        Log.d("xn1", "requestNewRewardedVideoAd: ");
        Log.d("xn1", "Has purchased pro ? " + AdManager.getInstance().isPurchaseAdFree());
        Log.d("xn1", "Is loading process ?: " + this.isLoading);
        if(AdManager.getInstance().isPurchaseAdFree() || !AdManager.getInstance().canRequestAds() || !ActivityUtils.isContextValid(this.context) || this.isAdLoaded() || this.isLoading || this.adUnitId == null || this.adUnitId.isEmpty()) {
            // This chain only picks a log message naming one refused check; the refusal itself was
            // already decided above.
            if(AdManager.getInstance().isPurchaseAdFree()) {
                Log.e("xn1", "ALREADY PRO USER");
            }
            else if(!AdManager.getInstance().canRequestAds()) {
                Log.d("xn1", "CAN\'T REQUEST ADS");
            }
            else if(this.isAdLoaded()) {
                Log.e("xn1", "ALREADY AD LOADED");
            }
            else if(!ActivityUtils.isContextValid(this.context)) {
                Log.e("xn1", "CONTEXT GETTING NULL.");
            }
            else if(this.adUnitId == null || this.adUnitId.isEmpty()) {
                Log.e("xn1", "REWARDED VIDEO STRING GETTING NULL OR EMPTY.");
            }
            else if(this.loadCallback == null) {
                Log.e("xn1", "rewardedAdLoadCallback GETTING NULL.");
            }
            else {
                Log.e("xn1", "AdRequest GETTING NULL.");
            }

            Log.d("xn1", "requestNewRewardedVideoAd: isDirectRewardedAdShowOnRetry --> " + this.isDirectShowOnRetry);
            // On any refusal, a pending direct-show-on-retry is dropped, and the callback gets
            // AdManager's rewardedAdFailMessage instead of waiting for a load.
            if(this.isDirectShowOnRetry) {
                this.isDirectShowOnRetry = false;
                if(this.callback != null) {
                    this.callback.onRewardStateChanged(AdManager.getInstance().rewardedAdFailMessage);
                }
            }

            return;
        }

        Log.d("xn1", "requestNewRewardedVideoAd: Load Add request accept.... ");
        Log.d("xn1", "requestNewRewardedVideoAd: Load Add request with new Object created....of Rewarded Video..");
        // Set before the load call, so a second requestAd made while this one is pending is
        // refused.
        this.isLoading = true;
        Context context = this.context;
        String adUnitId = this.adUnitId;
        AdRequest request = AdManager.getInstance().initAdRequest();
        // The callback is created lazily with a back reference to this manager and reused by later
        // loads.
        if(this.loadCallback == null) {
            this.loadCallback = new RewardedLoadCallback(this);
        }

        RewardedAd.load(context, adUnitId, request, this.loadCallback);
    }

    /**
     * Receives load, show, click, dismiss and reward events, plus a text message when the reward
     * state changes.
     */
    public interface Callback {
        void onAdClicked();

        void onAdDismissed();

        void onAdFailedToLoad2(LoadAdError loadAdError);

        void onAdFailedToShow(AdError adError, String message);

        void onAdLoaded();

        void onAdShown();

        void onRewardStateChanged(String message);

        void onUserEarnedReward(RewardItem rewardItem);
    }
}
