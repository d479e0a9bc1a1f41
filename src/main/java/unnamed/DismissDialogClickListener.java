/*
 * On click, dismisses the owning BackgroundSearchFragment's featureDialog when one exists, then
 * asks AdManager to cancel its rewarded-ad retry; the cancel runs even when there is no dialog.
 */
package unnamed;

import android.view.View;

public final class DismissDialogClickListener implements View.OnClickListener {
    public final BackgroundSearchFragment owner;

    public DismissDialogClickListener(BackgroundSearchFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        if (this.owner.featureDialog != null) {
            this.owner.featureDialog.dismiss();
        }
        AdManager.getInstance().cancelRetryRewardedAd();
    }
}
