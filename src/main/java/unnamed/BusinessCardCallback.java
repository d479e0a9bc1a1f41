/*
 * Passes a dialog's callbacks to the business card screen: a refresh request calls the activity's
 * refresh and ignores the flag, while cancel does nothing.
 */
package unnamed;

import com.ui.activity.BusinessCardMainActivity;

public final class BusinessCardCallback implements ShowMeDialogFragment.Callback {
    public final BusinessCardMainActivity activity;

    @Override
    public final void onCancel() {
    }

    public BusinessCardCallback(BusinessCardMainActivity businessCardMainActivity) {
        this.activity = businessCardMainActivity;
    }

    @Override
    public final void onRefresh(boolean flag) {
        this.activity.refresh();
    }
}
