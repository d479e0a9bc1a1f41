/*
 * Receives interstitial ad load results for an InterstitialAdHandler and writes them into that
 * handler's fields. A failure clears the handler's loading flag, ad and pending request, then
 * tells its load listener if one is set. A success stores the ad and attaches the handler's
 * full-screen content callback to it.
 */
package unnamed;

import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public final class InterstitialLoadCallback2 extends InterstitialAdLoadCallback {
    public final InterstitialAdHandler owner;

    public InterstitialLoadCallback2(final InterstitialAdHandler adHandler) {
        super();
        this.owner = adHandler;
    }

    @Override
    public final void onAdFailedToLoad(final LoadAdError loadAdError) {
        final int state = InterstitialAdHandler.adState;
        Log.d("fn1", StringHelpers.newBuilderFrom(" onAdFailedToLoad : getInstance_Of_InterstitialAdLoadCallback_inside_editor \n loadAdError : ").append(loadAdError.toString()).toString());
        final InterstitialAdHandler adHandler = this.owner;
        // Resetting the state before notifying means the listener sees a handler that is not
        // loading and holds no ad, so it can ask for a new one.
        adHandler.isLoading = false;
        adHandler.interstitialAd = null;
        adHandler.pendingRequest = null;
        final InterstitialAdHandler.LoadListener loadListener = adHandler.loadListener;
        if (loadListener != null) {
            loadListener.onAdFailedToLoad(loadAdError);
        }
    }

    @Override
    public final void onAdLoaded(final InterstitialAd interstitialAd) {
        final int state = InterstitialAdHandler.adState;
        Log.d("fn1", " onAdLoaded : getInstance_Of_InterstitialAdLoadCallback_inside_editor");
        final InterstitialAdHandler adHandler = this.owner;
        adHandler.isLoading = false;
        // storeAd runs before the callback is attached, so the handler already holds the ad when
        // it is wired up.
        adHandler.storeAd(interstitialAd);
        // The content callback is created on the first successful load and then reused for every
        // later ad this handler loads.
        if (adHandler.fullScreenContentCallback == null) {
            adHandler.fullScreenContentCallback = new InterstitialAdCallback(adHandler);
        }
        interstitialAd.setFullScreenContentCallback(adHandler.fullScreenContentCallback);
    }
}
