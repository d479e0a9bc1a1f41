/*
 * Closes the testimonial bottom sheet when its close control is tapped, and logs the close with
 * the reason "backpress".
 */
package unnamed;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.ui.activity.BusinessCardMainActivity;

public final class BottomSheetCloseListener implements View.OnClickListener {

    public final BusinessCardMainActivity activity;
    public final BottomSheetDialog dialog;

    public BottomSheetCloseListener(BusinessCardMainActivity activity, BottomSheetDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Both the log event and the dismissal are skipped when the activity fails the validity
        // check, so a tap after the activity is gone does nothing; a null dialog still gets the
        // event logged.
        if (ActivityUtils.isValidActivity(this.activity)) {
            AnalyticsLogger.logTestimonialDialogClose("backpress");
            if (dialog != null) {
                dialog.dismiss();
            }
        }
    }
}
