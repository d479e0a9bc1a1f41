package unnamed;

import android.view.View;

import com.bg.brochuremaker.R;

/** "Watch video" in BackgroundSearchFragment's unlock dialog: shows a rewarded ad, or retries loading one; offline shows the connection error. */
public final class WatchVideoClickListener implements View.OnClickListener {
    public final BackgroundSearchFragment fragment;

    public WatchVideoClickListener(BackgroundSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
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
