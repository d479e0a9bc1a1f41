/*
 * Keeps one shared holder of ad settings (unit ids, test device ids, ad-free and consent flags, an
 * in-house app list) and lazily created handlers for banner, native, rewarded and interstitial
 * ads. Callers set the context and ids on the shared instance, then call the load and show
 * methods. Each of these checks the activity, consent through canRequestAds, and purchaseAdFree
 * before using the Google Mobile Ads SDK, and on failure hides the placeholder or tells the
 * listener to go ahead. Interstitial display is gated by an AdTimer kept on the interstitial
 * handler; the pause, resume and cancel methods act on that timer's remaining time and its handler
 * message 1. Rewarded ads are requested, shown when loaded, and can be re-requested with a retry
 * flag that showRewardedAd and cancelRetryRewardedAd clear.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bg.brochuremaker.R;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.rewarded.RewardedAd;

import java.util.ArrayList;
import java.util.Collections;

public final class AdManager {

    /**
     * Created on the first getInstance call and then returned to every caller, so all fields below
     * act as process-wide ad state.
     */
    public static AdManager instance;
    /**
     * Must be set before ads are requested: canRequestAds and launchUmpConsentForm stop when
     * ActivityUtils.isValidContext rejects it, and it is copied into the rewarded handler and
     * passed to the native handler's constructor.
     */
    public Context context;
    public BannerAdHandler bannerHandler;
    public NativeAdHandler nativeHandler;
    public RewardedAdManager rewardedHandler;
    public InterstitialAdHandler interstitialHandler;

    /**
     * Filled once by initAdRequest and reused by every banner load after that.
     */
    public AdRequest adRequest;

    /**
     * Read only the first time initAdRequest runs and only when non-empty, so ids added after the
     * request is cached have no effect.
     */
    public ArrayList<String> testDeviceIds = new ArrayList<>();
    public boolean adsEnabled = true;
    public boolean debugMode = false;
    /**
     * Read through isPurchaseAdFree; when true, banners are hidden, native loading is skipped and
     * rewarded ads are not shown.
     */
    public boolean purchaseAdFree = false;
    public boolean adsFetched = false;
    /**
     * When false, loadNativeAd stops the shimmer in the inflated native placeholder.
     */
    public boolean showNativeLayout = true;
    public String appId = "";
    /**
     * Sent to onRewardStateChanged when a pending retry show cannot happen.
     */
    public String rewardedAdFailMessage = "";
    public String interstitialAdUnitId = "";
    /**
     * In-house app items, topped up from AppListManager by getAdvertiseList while the list is
     * shorter than maxAdvertiseCount.
     */
    public ArrayList<AdItem> advertiseList = new ArrayList<>();
    public int maxAdvertiseCount = 1;
    /**
     * An empty or null banner id makes loadAdaptiveBannerAd hide the placeholder instead of
     * loading.
     */
    public String bannerAdUnitId = "";
    /**
     * Given to NativeAdHandler only when it is first created; later changes do not reach an
     * existing handler.
     */
    public String nativeAdUnitId = "";
    /**
     * Copied into the rewarded handler on every getRewardedHandler call.
     */
    public String rewardedAdUnitId = "";

    public static AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    /**
     * Check request ads available or not
     *
     * @return true if ads available
     * otherwise false
     */
    public final boolean canRequestAds() {
        // Consent state comes from the user messaging platform's consentInformation held by
        // ConsentHelper; without a usable context the answer is false.
        if (ActivityUtils.isValidContext(context)) {
            ConsentHelper consentHelper = ConsentHelper.getInstance(context);
            Log.d("GoogleMobileAdsConsentM", " ** canRequestAds:  --> ");
            return consentHelper.consentInformation.canRequestAds();
        }
        return false;
    }

    /**
     * Cancel RetryRewardedAd
     */
    public final void cancelRetryRewardedAd() {
        // With the flag cleared, showRewardedAd no longer sends onRewardStateChanged for a
        // pending retry.
        Log.d("cn1", " cancelRetryRewardedAdShowing : ");
        getRewardedHandler().isDirectShowOnRetry = false;
    }

    /**
     * This method cancel time out timer.
     */
    public final void cancelTimer() {
        // Removing message 1 stops the timer's pending tick; dropping the reference makes
        // pauseTimer and resumeTimer do nothing until showInterstitialAd creates a new timer
        // through initTimer.
        Log.d("cn1", " cancelTimer : ");
        InterstitialAdHandler interstitialAdHandler = getInterstitialHandler();
        Log.d("fn1", " cancelTimer : ");
        AdTimer timer = interstitialAdHandler.timer;
        if (timer != null) {
            timer.handler.removeMessages(1);
            interstitialAdHandler.timer = null;
        }
    }

    /**
     * Init Ad Request if it is null
     */
    public final AdRequest initAdRequest() {
        // Returns the cached request when present, so the test device list and extras are fixed by
        // the first call.
        AdRequest request = this.adRequest;
        if (request == null) {
            Log.d("cn1", "initAdRequest: ");
            Bundle extras = new Bundle();
            AdRequest.Builder builder = new AdRequest.Builder();

            RequestConfiguration.Builder builder_req = new RequestConfiguration.Builder();
            if (testDeviceIds != null && testDeviceIds.size() > 0) {
                builder_req.setTestDeviceIds(testDeviceIds);
            }
            // The request configuration is global to the SDK and is set before the request is
            // built, so test device ids apply to it.
            MobileAds.setRequestConfiguration(builder_req.build());
            // Builds a separate request only to log whether this device counts as a test device;
            // it is not kept.
            Log.d("cn1", " -*-*-*-*-*-*-*-*-*-*-*-*-*- initAdRequest isTestDevice == " + builder.build().isTestDevice(context) + " -*-*-*-*-*-*-*-*-*-*-*-*-*- ");

            // An empty extras bundle is attached for AdMobAdapter; this is the request stored and
            // reused.
            request = builder.addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
            this.adRequest = request;
        }
        return request;
    }

    public final ArrayList<AdItem> getAdvertiseList() {
        Log.d("cn1", " getAdvertise : ");
        // Sync with global
        if (advertiseList != null && advertiseList.size() < maxAdvertiseCount) {
            // Example: with maxAdvertiseCount 1 and an empty local list, a global list of 3 items
            // is appended in full, giving size 3; the next call sees 3 ≥ 1 and appends nothing.
            AppListManager.getInstance().getAppList();
            if (AppListManager.getInstance().getAppList().size() > 0) {
                advertiseList.addAll(AppListManager.getInstance().getAppList());
            }
        }
        return advertiseList;
    }

    /**
     * Returns Interstitial Ad Handler
     *
     * @return InterstitialAdHandler
     */
    public final InterstitialAdHandler getInterstitialHandler() {
        Log.d("cn1", " getObAdMobInterstitialHandler : ");

        // Created once and reused; unlike the rewarded handler, no fields are copied in here,
        // because showInterstitialAd sets them per call.
        if (interstitialHandler == null) {
            interstitialHandler = new InterstitialAdHandler();
        }
        return interstitialHandler;
    }

    /**
     * Returns Rewarded Ad Handler
     *
     * @return RewardedAdManager
     */
    public final RewardedAdManager getRewardedHandler() {
        Log.d("cn1", " getObAdMobRewardedHandler : ");
        if (rewardedHandler == null) {
            rewardedHandler = new RewardedAdManager();
        }
        // Context and unit id are re-copied on each access, so changes made on this manager reach
        // the rewarded handler the next time it is fetched.
        rewardedHandler.context = context;
        rewardedHandler.adUnitId = rewardedAdUnitId;
        return rewardedHandler;
    }

    /**
     * This method return rewarded (Video) ad is Load or not
     *
     * @return rewarded (Video) ad is Load or not
     */
    public final boolean isRewardedAdLoaded() {
        Log.d("cn1", " isAdLoadedRewardedAd : ");
        return getRewardedHandler().isAdLoaded();
    }

    /**
     * Check Purchase Ad free
     *
     * @return true if purchase ad free
     * otherwise false
     */
    public final boolean isPurchaseAdFree() {
        Log.d("cn1", " isPurchaseAdFree : ");
        return purchaseAdFree;
    }

    /**
     * Launch Form
     *
     * @param activity Activity
     */
    public final void launchUmpConsentForm(Activity activity) {
        Log.d("cn1", " launchUMPConsentForm : ");

        // Both the stored context and the given activity must pass ActivityUtils.isValidContext
        // before any consent work starts.
        Log.i("cn1", "Has purchased pro? " + AdManager.getInstance().isPurchaseAdFree());
        if (!ActivityUtils.isValidContext(context)) {
            Log.d("cn1", "launchUMPConsentForm: context getting null --> ");
            return;
        }
        if (!ActivityUtils.isValidContext(activity)) {
            Log.d("cn1", "launchUMPConsentForm: Activity getting null --> ");
            return;
        }

        Log.d("cn1", "launchUMPConsentForm: above 21 --> ");
        if (!ActivityUtils.isValidContext(context)) {
            Log.d("cn1", "showUMPConsentForm: context getting null --> ");
        } else if (!ActivityUtils.isValidContext(activity)) {
            Log.d("cn1", "showUMPConsentForm: Activity getting null --> ");
        } else {
            // The callback wraps this manager so consent results can come back to it.
            ConsentHelper consentHelper = ConsentHelper.getInstance(context);
            Context appContext = context;
            ConsentCallback consentCallback = new ConsentCallback(this);
            Log.d("GoogleMobileAdsConsentM", " ** showConsentForm:  --> ");
            if (!ActivityUtils.isValidContext(activity)) {
                Log.d("GoogleMobileAdsConsentM", "showConsentForm: activity getting null --> ");
            } else if (!ActivityUtils.isValidContext(appContext)) {
                Log.d("GoogleMobileAdsConsentM", "showConsentForm: context getting null --> ");
            } else {
                // The update runs asynchronously; the success handler gets the helper, activity
                // and callback to continue the flow, while the failure handler only gets the
                // callback.
                consentHelper.consentInformation.requestConsentInfoUpdate(activity,
                        ConsentHelper.getConsentRequestParameters(appContext),
                        new ConsentInfoUpdateSuccessHandler(consentHelper, activity, consentCallback),
                        new ConsentInfoUpdateFailureHandler(consentCallback));
            }
        }
    }

    /**
     * LOAD ADAPTIVE BANNER AD WITH LOADING VIEW
     *
     * @param parentView - Placeholder layout where banner will show
     * @param mActivity - Context
     * @param adaptiveType - Banner view type
     */
    public final void loadAdaptiveBannerAd(final FrameLayout parentView, final Activity mActivity, int adaptiveType) {
        Log.d("cn1", " loadAdaptiveBannerAd : ");

        if (!ActivityUtils.isValidContext(mActivity)) {
            return;
        }

        Log.d("cn1", " getObAdMobBannerAdHandler : '");
        // One banner handler is created lazily and shared by all banner loads; it is handed to
        // each BannerAdListener.
        BannerAdHandler obAdMobBannerAdHandler = bannerHandler;
        if (obAdMobBannerAdHandler == null) {
            obAdMobBannerAdHandler = new BannerAdHandler();
            bannerHandler = obAdMobBannerAdHandler;
        }

        String bannerAdId = bannerAdUnitId;

        Log.d("ym1", " loadAdaptiveBanner : ");
        // Any failed precondition (no placeholder, unusable activity, no consent, no unit id) ends
        // the load, hiding the placeholder when there is one.
        if (parentView == null || !ActivityUtils.isValidContext(mActivity) || !getInstance().canRequestAds() || bannerAdId == null || bannerAdId.isEmpty()) {
            if (parentView != null) {
                parentView.setVisibility(View.GONE);
            }
        } else {
            Log.d("ym1", " loadAdaptiveBanner : All Validation Approved..");
            // Ad-free users get the placeholder hidden even though all other checks passed.
            if (getInstance().isPurchaseAdFree()) {
                parentView.setVisibility(View.GONE);
            } else {
                Log.d("ym1", " loadAdaptiveBanner : App is not Purchases!!");

                FrameLayout adContainer;
                View divider1, divider2;
                LinearLayout adLoadingView;

                // Clearing first keeps repeated calls from stacking banner layouts in the same
                // placeholder.
                parentView.removeAllViews();
                LayoutInflater inflater = mActivity.getLayoutInflater();

                if (inflater != null) {
                    View adView = inflater.inflate(R.layout.ob_admob_ad_banner_view_fix_height, null);
                    if (adView != null) {
                        parentView.addView(adView);

                        // A new AdView is made on every call, so each load replaces the previous
                        // banner.
                        AdView adView0 = new AdView(mActivity);
                        // Blocking descendant focus keeps keyboard or D-pad focus from moving into
                        // the ad's content.
                        adView0.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
                        adView0.setAdUnitId(bannerAdId);
                        adContainer = adView.findViewById(R.id.adViewContainer);
                        divider1 = adView.findViewById(R.id.dividerTop);
                        divider2 = adView.findViewById(R.id.dividerBottom);
                        adLoadingView = adView.findViewById(R.id.layLoadingView);

                        Log.d("ym1", " getAdSize : ");
                        WindowManager windowManager;
                        AdSize adSize;
                        // Adaptive banners take their width in dp, so pixels are divided by
                        // density; for example, 1080 px at density 2.75 gives 392.7, cast to 392
                        // dp.
                        if (ActivityUtils.isValidContext(mActivity) && (windowManager = mActivity.getWindowManager()) != null) {
                            Display display = windowManager.getDefaultDisplay();
                            DisplayMetrics outMetrics = new DisplayMetrics();
                            display.getMetrics(outMetrics);
                            adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(mActivity,
                                    (int) (outMetrics.widthPixels / outMetrics.density));
                        } else {
                            adSize = null;
                        }

                        // The container is sized in pixels to the adaptive size, so the layout
                        // reserves the banner's space before the ad arrives.
                        adContainer.setLayoutParams(new RelativeLayout.LayoutParams(adSize.getWidthInPixels(mActivity), adSize.getHeightInPixels(mActivity)));

                        adContainer.removeAllViews();
                        adContainer.addView(adView0);

                        // Maps the adaptive banner type to the divider layout
                        int[] switchMap = BannerAdHandler.SwitchMap.adaptiveType;
                        if (adaptiveType == 0) {
                            throw null;
                        }
                        // adaptiveType is read as 1-based, so a value n uses switchMap[n - 1];
                        // result 1 shows only the top divider, 2 only the bottom, 3 both, and any
                        // other value leaves the dividers as inflated.
                        switch (switchMap[adaptiveType - 1]) {
                            case 1:
                                divider1.setVisibility(View.VISIBLE);
                                divider2.setVisibility(View.GONE);
                                break;

                            case 2:
                                divider1.setVisibility(View.GONE);
                                divider2.setVisibility(View.VISIBLE);
                                break;

                            case 3:
                                divider1.setVisibility(View.VISIBLE);
                                divider2.setVisibility(View.VISIBLE);
                                break;

                            default:
                                break;
                        }
                        // The loading view is shown while the request is in progress.
                        adLoadingView.setVisibility(View.VISIBLE);

                        // The SDK needs the ad size and unit id on an AdView before loadAd is
                        // called, which is why the size is set here first.
                        adView0.setAdSize(adSize);
                        adView0.loadAd(getInstance().initAdRequest());
                        // The listener gets the loading view, ad view and placeholder so it can
                        // change their visibility when the load result arrives.
                        adView0.setAdListener(new BannerAdListener(obAdMobBannerAdHandler, adLoadingView, adView0, parentView));
                    } else {
                        parentView.setVisibility(View.GONE);
                    }
                } else {
                    parentView.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Shows an in-house app ad from the advertise list in the large native layout, then, if the
     * handler already holds SDK native ads, puts one of them in the same frame, and finally asks
     * the handler for a new native ad.
     */
    public final void loadNativeAd(Activity mActivity, final FrameLayout frameLayout) {
        Log.d("cn1", " loadNativeAd frameLayout : ");
        if (!ActivityUtils.isValidContext(mActivity)) {
            return;
        }
        Log.d("cn1", " getObAdMobNativeAdHandler : ");
        NativeAdHandler obAdMobNativeAdHandler = nativeHandler;
        if (obAdMobNativeAdHandler == null) {
            // Context and unit id are fixed at construction; later changes to nativeAdUnitId do
            // not update an existing handler.
            obAdMobNativeAdHandler = new NativeAdHandler(context, nativeAdUnitId);
            nativeHandler = obAdMobNativeAdHandler;
        }
        String adUnitId = nativeAdUnitId;

        Log.d("tn1", "loadNativeAd: " + adUnitId);

        // Unusable activity, no consent or an ad-free purchase hands the frame to
        // showNativeLoadingAnimation with no view and stops.
        if (!ActivityUtils.isValidContext(mActivity) || !getInstance().canRequestAds() || getInstance().isPurchaseAdFree()) {
            NativeAdHandler.showNativeLoadingAnimation(null, frameLayout);
            return;
        }

        Log.d("tn1", "loadNativeAd: All Validation Approved --> ");
        // The handler inflates layouts and shows ads through this activity, so it is updated on
        // each call.
        obAdMobNativeAdHandler.activity = mActivity;
        Log.d("tn1", "refreshAd: " + adUnitId + "\tnativeAdType: 2");
        if (!ActivityUtils.isValidContext(obAdMobNativeAdHandler.activity) || frameLayout == null) {
            return;
        }
        try {
            Log.d("tn1", " refreshAd : CONST_NATIVE_AD_TYPE_LARGE ");

            int home_res = R.layout.ob_admob_ad_large_home_native;
            try {
                // Normal Ad Section Starts
                if (home_res != 0) {
                    Log.d("tn1", " refreshAd : home_res !=0 ");
                    // Clearing first means a repeated call replaces the previous native layout
                    // instead of adding to it.
                    frameLayout.removeAllViews();

                    View view = obAdMobNativeAdHandler.activity.getLayoutInflater().inflate(home_res, null);
                    frameLayout.addView(view);

                    ShimmerFrameLayout shimmerFrameLayout = view.findViewById(R.id.shimmer_view_container);
                    if (shimmerFrameLayout != null && !getInstance().showNativeLayout) {
                        shimmerFrameLayout.hideShimmer();
                    }
                    if (getInstance().getAdvertiseList() != null && getInstance().getAdvertiseList().size() > 0) {
                        Log.d("tn1", "refreshAd 1 : getAdvertise size : " + getInstance().getAdvertiseList().size());
                        // Shuffling the shared list in place makes index 0 a random in-house item
                        // on each call.
                        Collections.shuffle(getInstance().getAdvertiseList());
                        if (getInstance().getAdvertiseList().get(0) != null) {
                            Log.d("tn1", " refreshAd : nativeAdType = CONST_NATIVE_AD_TYPE_LARGE & CONST_NATIVE_AD_TYPE_LARGE_V2 ");
                            // The in-house item is bound into the freshly inflated view before the
                            // frame is made visible.
                            obAdMobNativeAdHandler.showNativeAppAd(view, getInstance().getAdvertiseList().get(0));
                            Log.d("tn1", " showNativeParentView : ");
                            frameLayout.setVisibility(View.VISIBLE);
                        } else {
                            Log.d("tn1", "refreshAd 2 : appList size : 0");
                            NativeAdHandler.showNativeLoadingAnimation(null, frameLayout);
                        }
                    } else {
                        Log.d("tn1", "refreshAd 2 : appList size : 0");
                        NativeAdHandler.showNativeLoadingAnimation(null, frameLayout);
                    }
                } else {
                    Log.d("tn1", " refreshAd : home_res is Zero");
                }
                // Normal Ad Section Ends
            } catch (Throwable ignored) {
                ignored.printStackTrace();
            }

            Log.d("tn1", " refreshAd : isShowHomeAdOnly = FALSE");

            ArrayList<NativeAd> nativeAds = obAdMobNativeAdHandler.nativeAds;
            if (nativeAds != null && !nativeAds.isEmpty()) {

                Log.d("tn1", " UnifiedNativeAd List Size : " + obAdMobNativeAdHandler.nativeAds.size());

                // recentlyUpdated holds indices of freshly loaded native ads; the first is shown
                // and removed so each fresh ad is used once. For example, with 3 cached ads and
                // [2, 0], nativeAds[2] is shown and the list becomes [0].
                ArrayList<Integer> recentlyUpdated = obAdMobNativeAdHandler.recentlyUpdated;
                // The size check keeps the stored index inside the current ad list.
                if (recentlyUpdated != null && recentlyUpdated.size() > 0 && obAdMobNativeAdHandler.nativeAds.size() > obAdMobNativeAdHandler.recentlyUpdated.get(0)) {
                    Log.d("tn1", "UnifiedNativeAd recentlyUpdated Before Selection : " + obAdMobNativeAdHandler.recentlyUpdated.toString());
                    obAdMobNativeAdHandler.showNativeAd(frameLayout, null, obAdMobNativeAdHandler.nativeAds.get(obAdMobNativeAdHandler.recentlyUpdated.get(0)), 2, false);
                    obAdMobNativeAdHandler.recentlyUpdated.remove(0);
                    Log.d("tn1", "UnifiedNativeAd recentlyUpdated After Selection : " + obAdMobNativeAdHandler.recentlyUpdated.toString());
                } else {
                    Log.d("tn1", "refreshAd : recentlyUpdated != null && recentlyUpdated.size() > 0 && listUnifiedNativeAds.size() > recentlyUpdated.get(0)");
                    Log.d("tn1", "refreshAd : Used native ad will show");

                    int index;
                    // With no fresh index, an already used ad is picked by a random index between
                    // 0 and size - 1.
                    index = NativeAdHandler.getRandomNumber(0, obAdMobNativeAdHandler.nativeAds.size() - 1);

                    obAdMobNativeAdHandler.showNativeAd(frameLayout, null, obAdMobNativeAdHandler.nativeAds.get(index), 2, false);
                }
            }
            // A new native ad is requested after display so the handler's pool is refilled for
            // later calls.
            obAdMobNativeAdHandler.requestNewNativeAd(frameLayout);
            // Native ad Section Ends
        } catch (Throwable ignored) {
            ignored.printStackTrace();
        }
    }

    /**
     * LOAD REWARDED VIDEO AD
     *
     * @param adCallback callback
     */
    public final void loadRewardedVideoAd(RewardedAdManager.Callback adCallback) {
        Log.d("cn1", " loadRewardedVideoAd : ");
        RewardedAdManager rewardedAdHandler = getRewardedHandler();
        Log.d("xn1", "loadRewardedVideoAd: ");
        Log.d("xn1", "setAdHandlerListener: ");
        // The new callback replaces any earlier one before the request starts, so load results go
        // to the latest caller.
        rewardedAdHandler.callback = adCallback;
        rewardedAdHandler.requestAd();
    }

    /**
     * PAUSE TIMER
     */
    public final void pauseTimer() {
        Log.d("cn1", " pauseTimer : ");
        InterstitialAdHandler interstitialAdHandler = getInterstitialHandler();
        Log.d("fn1", " pauseTimer : ");
        AdTimer timer = interstitialAdHandler.timer;
        if (timer != null) {
            // A positive pausedTimeRemaining means the timer is already paused, so a second pause
            // keeps the first value instead of recomputing it.
            long remaining = timer.pausedTimeRemaining;
            if (remaining <= 0L) {
                // Example: with stopTimeInFuture 3000 ms after now, pausing 1000 ms later leaves
                // 2000 ms; a deadline already passed is clamped to 0.
                remaining = timer.stopTimeInFuture - SystemClock.elapsedRealtime();
                if (remaining < 0L) {
                    remaining = 0L;
                }
                timer.pausedTimeRemaining = remaining;
                // Removing message 1 stops the countdown while the remaining time is kept for
                // resume.
                timer.handler.removeMessages(1);
            }
        }
    }

    /**
     * This method remove callback from rewarded Handler
     */
    public final void removeCallbacks() {
        Log.d("cn1", " removeCallbacks : ");
        getRewardedHandler();
        Log.d("xn1", "removeCallbacks: ");
    }

    /**
     * Request New Interstitial Ad
     *
     * @param id - Id of Interstitial Ad
     */
    public final void requestNewInterstitialAd(int id) {
        Log.d("cn1", " requestNewInterstitialAd : ");
        // The id selects which interstitial slot the handler loads.
        getInterstitialHandler().requestNewInterstitialAd(id);
    }

    /**
     * RESUME TIMER
     */
    public final void resumeTimer() {
        Log.d("cn1", " resumeTimer : ");
        InterstitialAdHandler interstitialAdHandler = getInterstitialHandler();
        Log.d("fn1", " resumeTimer : ");
        AdTimer timer = interstitialAdHandler.timer;
        if (timer != null) {
            // Resuming is left to AdTimer, which picks up the time saved by pauseTimer.
            timer.resume();
        }
    }

    /**
     * Show Interstitial Ad
     *
     * @param activity                 Activity
     * @param adListener               AdListener
     * @param id                       Interstitial Ad id
     * @param isRequiredNewInterstitial is Requires to Show New Interstitial AD
     */
    public final void showInterstitialAd(Activity activity, ImagePickerHost.AdEventListener adListener, int id, boolean isRequiredNewInterstitial) {

        Log.d("cn1", " showInterstitialAd : ");

        if (!ActivityUtils.isValidContext(activity)) {
            Log.d("cn1", "showInterstitialAd: Request not access  --> ");
            return;
        }

        InterstitialAdHandler interstitialAdHandler = getInterstitialHandler();
        Log.d("fn1", " showInterstitialAd : ");
        // Activity, listener, type and the new-ad flag are stored on the handler before the slot
        // is chosen, so later timer or load callbacks use this call's values.
        interstitialAdHandler.activity = activity;
        Log.d("fn1", " setInterstitialAdHandlerListener : ");
        interstitialAdHandler.listener = adListener;
        interstitialAdHandler.adType = id;
        interstitialAdHandler.isRequiredNewInterstitial = isRequiredNewInterstitial;
        Log.d("fn1", " showInterstitialAd : isRequiredNewInterstitial:" + isRequiredNewInterstitial);

        // Picks the loaded interstitial that belongs to the requested ad type
        int[] switchMap = InterstitialAdHandler.SwitchMap.adType;
        if (id == 0) {
            throw null;
        }
        // id is read as 1-based, so id n uses switchMap[n - 1]; results 1 to 5 pick the save,
        // inside-editor, card-click, fourth or fifth slot, and any other result keeps whatever
        // currentInterstitialAd held before.
        switch (switchMap[id - 1]) {
            case 1:
                Log.d("fn1", " showInterstitialAd : SAVE");
                interstitialAdHandler.currentInterstitialAd = interstitialAdHandler.saveInterstitialAd;
                break;
            case 2:
                Log.d("fn1", " showInterstitialAd : INSIDE_EDITOR");
                interstitialAdHandler.currentInterstitialAd = interstitialAdHandler.insideEditorInterstitialAd;
                break;
            case 3:
                Log.d("fn1", " showInterstitialAd : CARD_CLICK");
                interstitialAdHandler.currentInterstitialAd = interstitialAdHandler.cardClickInterstitialAd;
                break;
            case 4:
                Log.d("fn1", " showInterstitialAd : INTERSTITIAL_4");
                interstitialAdHandler.currentInterstitialAd = interstitialAdHandler.interstitialAd4;
                break;
            case 5:
                Log.d("fn1", " showInterstitialAd : INTERSTITIAL_5");
                interstitialAdHandler.currentInterstitialAd = interstitialAdHandler.interstitialAd5;
                break;
            default:
                break;
        }

        // The ad path needs both consent and a loaded, valid interstitial in the chosen slot;
        // otherwise control falls through to the fallback below.
        if (getInstance().canRequestAds()) {
            InterstitialAd currentAd = interstitialAdHandler.currentInterstitialAd;
            if (currentAd != null && InterstitialAdHandler.isInterstitialAdValid(currentAd)) {
                if (adListener != null) {
                    Log.d("fn1", " showInterstitialAd : showProgressDialog");
                    adListener.showProgressDialog();
                }
                Log.d("fn1", " startTimer : ");
                // The progress dialog is shown first, then a timer is made; this path returns
                // without calling notLoadedYetGoAhead, leaving the next step to the timer.
                interstitialAdHandler.initTimer();
                AdTimer timer = interstitialAdHandler.timer;
                if (timer != null) {
                    synchronized (timer) {
                        long millisInFuture = timer.millisInFuture;
                        // A duration of zero or less finishes the timer at once; otherwise the
                        // full duration is stored as paused time, so resume starts the countdown
                        // from, for example, 2000 ms.
                        if (millisInFuture <= 0L) {
                            timer.finish();
                        } else {
                            timer.pausedTimeRemaining = millisInFuture;
                        }
                        // Without autoResume the countdown waits for resumeTimer.
                        if (timer.autoResume) {
                            timer.resume();
                        }
                        return;
                    }
                }
                return;
            }
        }

        Log.d("fn1", " showInterstitialAd : requestNewInterstitialAd CALL");
        // With no usable ad, a new load for the same id is started only when the caller asked for
        // one, and the listener is then told to continue without an ad.
        if (interstitialAdHandler.isRequiredNewInterstitial) {
            Log.d("fn1", " showInterstitialAd : isRequiredNewInterstitial = TRUE");
            interstitialAdHandler.requestNewInterstitialAd(id);
        }
        if (adListener != null) {
            Log.d("fn1", " showInterstitialAd : notLoadedYetGoAhead CALLBACK SEND");
            adListener.notLoadedYetGoAhead();
        }
    }

    /**
     * Loads the rewarded ad again and shows it directly once it is loaded
     */
    public final void showRetryRewardedAd(RewardedAdManager.Callback callback) {
        Log.d("cn1", " showRetryRewardedAd : ");
        RewardedAdManager rewardedAdHandler = getRewardedHandler();
        // A null callback makes this method do nothing.
        if (callback != null) {
            Log.d("xn1", "setAdHandlerListener: ");
            rewardedAdHandler.callback = callback;
            // onAdShown is reported to the caller before the new request starts.
            callback.onAdShown();
            // The flag is set before requestAd so it is already in place while the request runs;
            // showRewardedAd and cancelRetryRewardedAd clear it.
            rewardedAdHandler.isDirectShowOnRetry = true;
            Log.d("xn1", "loadRewardedVideoAd: ");
            Log.d("xn1", "setAdHandlerListener: ");
            rewardedAdHandler.callback = callback;
            rewardedAdHandler.requestAd();
        }
    }

    /**
     * SHOW REWARDED VIDEO AD
     *
     * @param adCallback RewardedAdListener
     */
    public final void showRewardedAd(RewardedAdManager.Callback adCallback, Activity mActivity) {
        Log.d("cn1", " showRewardedAd : ");
        if (!ActivityUtils.isValidContext(mActivity)) {
            return;
        }
        RewardedAdManager rewardedAdHandler = getRewardedHandler();
        // adCallback is dereferenced here for logging, so it must not be null.
        Log.d("xn1", "showRewardedAd FROM : " + adCallback.getClass().getName());
        Log.d("xn1", "setAdHandlerListener: ");
        rewardedAdHandler.callback = adCallback;
        if (!getInstance().isPurchaseAdFree() && ActivityUtils.isValidContext(mActivity) && getInstance().canRequestAds()
                && rewardedAdHandler.rewardedAd != null && rewardedAdHandler.isAdLoaded()) {
            RewardedAd rewardedAd = rewardedAdHandler.rewardedAd;
            // The reward listener is made once and reused for later shows of this handler.
            if (rewardedAdHandler.rewardedAdCallback == null) {
                rewardedAdHandler.rewardedAdCallback = new RewardEarnedListener(rewardedAdHandler);
            }
            rewardedAd.show(mActivity, rewardedAdHandler.rewardedAdCallback);
        } else {
            // The else chain logs only the first failing check, in this order: ad-free, not
            // loaded, no reward listener, no consent, then the activity.
            if (getInstance().isPurchaseAdFree()) {
                Log.i("xn1", "ALREADY PRO USER.");
            } else if (!rewardedAdHandler.isAdLoaded()) {
                Log.i("xn1", "AD NOT LOADED YET.");
            } else if (rewardedAdHandler.rewardedAdCallback == null) {
                Log.i("xn1", "rewardedAdCallback GETTING NULL.");
            } else if (!getInstance().canRequestAds()) {
                Log.d("xn1", "CAN'T REQUEST ADS");
            } else {
                Log.i("xn1", "ACTIVITY GETTING NULL.");
            }
            Log.d("xn1", "showRewardedAd: isDirectRewardedAdShowOnRetry --> " + rewardedAdHandler.isDirectShowOnRetry);
            // A pending retry is cleared and reported once with rewardedAdFailMessage; later
            // failures send nothing until showRetryRewardedAd sets the flag again.
            if (rewardedAdHandler.isDirectShowOnRetry) {
                rewardedAdHandler.isDirectShowOnRetry = false;
                adCallback.onRewardStateChanged(getInstance().rewardedAdFailMessage);
            }
        }
    }
}
