/*
 * Handles the two kinds of clicks on the business-card main screen, chosen by the action code
 * given at construction. Code 0 opens the show-me dialog fragment and then closes the activity's
 * current alert dialog. Every other code closes that alert dialog and hands control to the
 * activity's dismiss handling.
 */
package unnamed;

import android.view.View;

import com.ui.activity.BusinessCardMainActivity;

public final class BusinessCardClickListener implements View.OnClickListener {

    /**
     * Fixed for the life of the listener: 0 selects the show-me branch and any other value selects
     * the dismiss branch.
     */
    public final int actionType;
    public final BusinessCardMainActivity activity;

    public BusinessCardClickListener(BusinessCardMainActivity activity, int i) {
        this.actionType = i;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.actionType) {
            case 0:
                BusinessCardMainActivity activity = this.activity;
                int i = BusinessCardMainActivity.stateCode;
                activity.getClass();
                try {
                    ShowMeDialogFragment showMeDialogFragment = new ShowMeDialogFragment();
                    // A freshly created fragment is not yet added, so in practice the dialog is
                    // shown only when the activity passes ActivityUtils.isValid and has a fragment
                    // manager.
                    if (ActivityUtils.isValid(activity) && activity.getSupportFragmentManager() != null && !showMeDialogFragment.isAdded()) {
                        AnalyticsLogger.logHomeScreenClick("show_me_button_click");
                        showMeDialogFragment.callback = new BusinessCardCallback(activity);
                        // Back presses and outside touches do not close this dialog.
                        showMeDialogFragment.setCancelable(false);
                        showMeDialogFragment.requestCode = 222;
                        if (!showMeDialogFragment.isVisible()) {
                            showMeDialogFragment.show(activity.getSupportFragmentManager(), ShowMeDialogFragment.TAG);
                        }
                        androidx.appcompat.app.AlertDialog dialog = activity.currentDialog;
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                    }
                } catch (Exception e) {
                    // Any failure while building or showing the dialog is printed and swallowed,
                    // so the click then has no further effect.
                    e.printStackTrace();
                }
                break;
            default:
                BusinessCardMainActivity activity2 = this.activity;
                int i2 = BusinessCardMainActivity.stateCode;
                activity2.getClass();
                if (ActivityUtils.isValid(activity2)) {
                    androidx.appcompat.app.AlertDialog dialog2 = activity2.currentDialog;
                    if (dialog2 != null) {
                        dialog2.dismiss();
                    }
                    // The alert dialog is closed first, and then the activity's own dismiss
                    // handling runs.
                    activity2.handleDismiss();
                }
                break;
        }
    }
}
