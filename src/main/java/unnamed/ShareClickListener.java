/*
 * On click, acts only when the fragment's activity is alive and the fragment is attached. If
 * offline, it shows a no-connection error; otherwise it shows a loaded rewarded ad, or the retry
 * flow when no rewarded ad is loaded yet.
 */
package unnamed;

import android.view.View;

import com.bg.brochuremaker.R;

public final class ShareClickListener implements View.OnClickListener{
    public final StickerMainFragment owner;

    public ShareClickListener(StickerMainFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        StickerMainFragment stickerMainFragment;
        if (ActivityUtils.isActivityAlive(owner.activity) && owner.isAdded()) {
            if (!Logger.isOnline()) {
                StickerMainFragment stickerMainFragment2 = owner;
                stickerMainFragment2.showErrorMessage(stickerMainFragment2.activity.getResources().getString(R.string.err_no_unable_to_connect));
                return;
            }
            // Any Throwable from the ad manager is caught and its stack trace printed, so the
            // click handler does not propagate it.
            try {
                if (AdManager.getInstance().isRewardedAdLoaded()) {
                    AdManager.getInstance().showRewardedAd(owner, owner.activity);
                    return;
                }
                stickerMainFragment = owner;
                AdManager.getInstance().showRetryRewardedAd(stickerMainFragment);
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
    }

}
