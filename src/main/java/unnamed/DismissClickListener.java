/*
 * Handles a click on BackgroundSearchFragment by cancelling any pending rewarded-ad retry,
 * dismissing the fragment's feature dialog if one exists, and then launching a screen with a
 * bundle whose come_from value is background.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

public final class DismissClickListener implements View.OnClickListener {

    public final BackgroundSearchFragment fragment;

    public DismissClickListener(BackgroundSearchFragment backgroundSearchFragment) {
        this.fragment = backgroundSearchFragment;
    }

    @Override
    public void onClick(View view) {
        int i = BackgroundSearchFragment.DEFAULT_INT;
        AdManager.getInstance().cancelRetryRewardedAd();
        androidx.appcompat.app.AlertDialog dialog = this.fragment.featureDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
        BackgroundSearchFragment backgroundSearchFragment = this.fragment;
        int stickerType = backgroundSearchFragment.logoStickerType;
        // The launch runs only while the activity and context are alive and the fragment is
        // attached, since the click can arrive after teardown.
        if (ActivityUtils.isActivityAlive(backgroundSearchFragment.activity) && ActivityUtils.isActivityAlive(backgroundSearchFragment.context) && backgroundSearchFragment.isAdded()) {
            Bundle bundle = ListUtils.bundleOf("come_from", "background");
            ActivityUtils.launchWithBundle(backgroundSearchFragment.context, bundle);
        }
    }
}
