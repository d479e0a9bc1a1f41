/*
 * Receives the outcome of an interstitial ad load and writes it back into the owning
 * InterstitialAdHandler. On failure it resets the handler's loading state, clears its ad and
 * pending request, and forwards the error to an optional listener. On success it stores the ad and
 * attaches the handler's shared full-screen content callback to it.
 */
package unnamed;

import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public final class InterstitialLoadCallback extends InterstitialAdLoadCallback {
    public final InterstitialAdHandler owner;

    public InterstitialLoadCallback(InterstitialAdHandler interstitialAdHandler) {
        super();
        this.owner = interstitialAdHandler;
    }

    @Override // com.google.android.gms.ads.AdLoadCallback
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        int id = InterstitialAdHandler.adState;
        Log.d("fn1", StringHelpers.newBuilderFrom(" onAdFailedToLoad : getInstance_Of_InterstitialAdLoadCallback_4 \n loadAdError : ").append(loadAdError.toString()).toString());
        InterstitialAdHandler interstitialAdHandler = this.owner;
        // After a failure the handler holds no ad and no pending request, and isLoading is false
        // again.
        interstitialAdHandler.isLoading = false;
        interstitialAdHandler.interstitialAd = null;
        interstitialAdHandler.pendingRequest = null;
        InterstitialAdHandler.LoadListener loadListener = interstitialAdHandler.loadListener;
        // The listener is optional, and without one the failure is only logged.
        if (loadListener != null) {
            loadListener.onAdFailedToLoad(loadAdError);
        }
    }

    @Override // com.google.android.gms.ads.AdLoadCallback
    public final void onAdLoaded(InterstitialAd interstitialAd) {
        int id = InterstitialAdHandler.adState;
        Log.d("fn1", " onAdLoaded : getInstance_Of_InterstitialAdLoadCallback_4");
        InterstitialAdHandler interstitialAdHandler = this.owner;
        // isLoading is cleared before storeAd runs, so the handler no longer counts as loading
        // while it stores the ad.
        interstitialAdHandler.isLoading = false;
        interstitialAdHandler.storeAd(interstitialAd);
        // One InterstitialAdCallback is created on the first load and reused for later ads.
        if (interstitialAdHandler.fullScreenContentCallback == null) {
            interstitialAdHandler.fullScreenContentCallback = new InterstitialAdCallback(interstitialAdHandler);
        }
        // Attached to each loaded ad, so full-screen events from every ad reach the same handler.
        interstitialAd.setFullScreenContentCallback(interstitialAdHandler.fullScreenContentCallback);
    }
}
