/*
 * On dismissal, the handler's ad state is reset before any listener runs. A failed show leaves
 * that state as it is and only tells the listener to carry on.
 */
package unnamed;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Handles full-screen events for the interstitial held by InterstitialAdHandler.
 */
public final class InterstitialAdCallback extends FullScreenContentCallback {
    public final InterstitialAdHandler owner;

    public InterstitialAdCallback(InterstitialAdHandler imagePickerHost) {
        this.owner = imagePickerHost;
    }

    @Override // com.google.android.gms.ads.FullScreenContentCallback
    public void onAdDismissedFullScreenContent() {
        Log.d("fn1", "onAdDismissedFullScreenContent: getInstance_Of_FullScreenContentCallback_inside_editor");
        InterstitialAdHandler imagePickerHost = this.owner;
        // The dismissed ad and its pending request are dropped, so this interstitial object is not
        // shown again.
        imagePickerHost.interstitialAd = null;
        imagePickerHost.pendingRequest = null;
        // The isShowing check makes notifyState(3) fire at most once per showing, even if
        // dismissal is reported twice.
        if (imagePickerHost.isShowing) {
            imagePickerHost.isShowing = false;
            imagePickerHost.notifyState(3);
        }
        Log.d("fn1", "mInterstitialAd Closed");
        ImagePickerHost.AdEventListener adEventListener = this.owner.listener;
        if (adEventListener != null) {
            adEventListener.onAdClosed();
        }
    }

    @Override // com.google.android.gms.ads.FullScreenContentCallback
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        Log.d("fn1", " onAdFailedToShowFullScreenContent : getInstance_Of_FullScreenContentCallback_inside_editor");
        ImagePickerHost.AdEventListener adEventListener = this.owner.listener;
        if (adEventListener != null) {
            adEventListener.notLoadedYetGoAhead();
        }
    }
}
