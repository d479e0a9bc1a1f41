/*
 * Click handler for a "watch video" button that serves one of two owners. Each constructor sets
 * exactly one owner and leaves the other null, and onClick branches on which one is set. Both
 * branches check that the screen is still usable, show a snackbar when offline, and otherwise show
 * a loaded rewarded ad or ask AdManager to retry.
 */
package unnamed;

import android.view.View;

import com.bg.brochuremaker.R;
import com.ui.cloud_save.activity.CloudShareImgActivity;

/**
 * "Watch video" in an unlock dialog (BackgroundSearchFragment's, or CloudShareImgActivity's
 * watermark dialog): shows a rewarded ad, or retries loading one; offline shows the connection
 * error.
 */
public final class WatchVideoClickListener implements View.OnClickListener {
    public final BackgroundSearchFragment fragment;
    public final CloudShareImgActivity activity;

    public WatchVideoClickListener(BackgroundSearchFragment fragment) {
        this.fragment = fragment;
        this.activity = null;
    }

    public WatchVideoClickListener(CloudShareImgActivity activity) {
        this.fragment = null;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The activity branch returns at its end, so the fragment branch runs only when this
        // listener was built for a fragment.
        if (activity != null) {
            if (!ActivityUtils.isActivityValid(activity)) return;
            if (!Logger.isOnline()) {
                ActivityUtils.showSnackbar(activity, activity.btnBack, activity.anchorView, activity.getResources().getString(R.string.err_no_unable_to_connect), 5);
                return;
            }
            // Any Throwable from the ad calls is caught and printed, so a failing ad call does not
            // crash the click.
            try {
                if (AdManager.getInstance().isRewardedAdLoaded()) AdManager.getInstance().showRewardedAd(activity, activity);
                else AdManager.getInstance().showRetryRewardedAd(activity);
            } catch (Throwable th) {
                th.printStackTrace();
            }
            return;
        }
        // Needs both a valid host activity and an attached fragment, because the snackbar below
        // uses the fragment's activity resources.
        if (!ActivityUtils.isActivityValid(fragment.activity) || !fragment.isAdded()) return;
        if (!Logger.isOnline()) {
            fragment.showSnackBar(fragment.activity.getResources().getString(R.string.err_no_unable_to_connect));
            return;
        }
        try {
            if (AdManager.getInstance().isRewardedAdLoaded()) AdManager.getInstance().showRewardedAd(fragment, fragment.activity);
            else AdManager.getInstance().showRetryRewardedAd(fragment);
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }
}
