package unnamed;

import android.app.Activity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;

/**
 * Loads and shows AdManager's interstitial ads, one slot per ad type (1 save, 2 inside editor,
 * 3 card click, 4 and 5). A shown ad waits for the timer, behind the listener's progress dialog.
 */
public final class InterstitialAdHandler {
    /** The last state told by notifyState; 3 is "closed". */
    public static int adState = 0;

    /** Milliseconds the progress dialog shows before the ad. */
    public static final long SHOW_DELAY_MILLIS = 2000L;

    public Activity activity;
    public ImagePickerHost.AdEventListener listener;
    public LoadListener loadListener;
    public int adType;
    public int loadingType;
    public boolean isRequiredNewInterstitial;
    public boolean isLoading;
    public boolean isShowing;
    public AdRequest pendingRequest;
    public AdTimer timer;
    public InterstitialAdCallback fullScreenContentCallback;

    public InterstitialAd interstitialAd;
    public InterstitialAd currentInterstitialAd;
    public InterstitialAd saveInterstitialAd;
    public InterstitialAd insideEditorInterstitialAd;
    public InterstitialAd cardClickInterstitialAd;
    public InterstitialAd interstitialAd4;
    public InterstitialAd interstitialAd5;

    public static boolean isInterstitialAdValid(InterstitialAd interstitialAd) {
        return interstitialAd != null;
    }

    public static void notifyState(int state) {
        adState = state;
    }

    /**
     * Keeps a loaded ad in the slot of the type that was requested.
     */
    public void storeAd(InterstitialAd ad) {
        interstitialAd = ad;
        setSlot(loadingType, ad);
    }

    public void setSlot(int type, InterstitialAd ad) {
        switch (type) {
            case 1:
                saveInterstitialAd = ad;
                break;
            case 2:
                insideEditorInterstitialAd = ad;
                break;
            case 3:
                cardClickInterstitialAd = ad;
                break;
            case 4:
                interstitialAd4 = ad;
                break;
            case 5:
                interstitialAd5 = ad;
                break;
            default:
                break;
        }
    }

    /**
     * Refused for ad-free users, without consent, while a load runs, or without a unit id.
     */
    public void requestNewInterstitialAd(int id) {
        AdManager adManager = AdManager.getInstance();
        String adUnitId = adManager.interstitialAdUnitId;
        if (adManager.isPurchaseAdFree() || !adManager.canRequestAds() || isLoading
                || adUnitId == null || adUnitId.isEmpty() || !ActivityUtils.isValidContext(adManager.context)) {
            return;
        }
        isLoading = true;
        loadingType = id;
        pendingRequest = adManager.initAdRequest();
        InterstitialAd.load(adManager.context, adUnitId, pendingRequest,
                id == 2 ? new InterstitialLoadCallback2(this) : new InterstitialLoadCallback(this));
    }

    /**
     * The timer counts the delay down and then shows currentInterstitialAd.
     */
    public void initTimer() {
        if (timer == null) {
            timer = new AdTimer(SHOW_DELAY_MILLIS, true, new Runnable() {
                @Override
                public void run() {
                    showCurrentAd();
                }
            });
        }
    }

    public void showCurrentAd() {
        timer = null;
        if (listener != null) {
            listener.hideProgressDialog();
        }
        if (isInterstitialAdValid(currentInterstitialAd) && ActivityUtils.isValidContext(activity)) {
            if (fullScreenContentCallback == null) {
                fullScreenContentCallback = new InterstitialAdCallback(this);
            }
            currentInterstitialAd.setFullScreenContentCallback(fullScreenContentCallback);
            // An interstitial shows once, so its slot is emptied.
            setSlot(adType, null);
            isShowing = true;
            currentInterstitialAd.show(activity);
        } else if (listener != null) {
            listener.notLoadedYetGoAhead();
        }
    }

    /** Told when a requested interstitial fails to load. */
    public interface LoadListener {
        void onAdFailedToLoad(LoadAdError loadAdError);
    }

    /** A screen that shows interstitials and hears of their loads. */
    public interface AdListener extends ImagePickerHost.AdEventListener, LoadListener {
    }

    public static final class SwitchMap {
        /** Ad type (1 to 5) to the slot shown, looked up at type - 1. */
        public static final int[] adType = {1, 2, 3, 4, 5};
    }
}
