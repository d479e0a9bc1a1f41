package unnamed;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Full-screen events of the rewarded ad RewardedAdManager holds. A rewarded ad shows once, so it
 * is dropped when it closes or fails to show.
 */
public final class ShowCallback extends FullScreenContentCallback {
    public final RewardedAdManager owner;

    public ShowCallback(RewardedAdManager owner) {
        this.owner = owner;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        owner.rewardedAd = null;
        // onAdClicked is the callback's "closed" event: it unlocks what the reward earned.
        if (owner.callback != null) {
            owner.callback.onAdClicked();
        }
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        owner.rewardedAd = null;
        if (owner.callback != null) {
            owner.callback.onAdFailedToShow(adError, AdManager.getInstance().rewardedAdFailMessage);
        }
    }
}
