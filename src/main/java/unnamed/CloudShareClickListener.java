/*
 * Handles the tap that closes the testimonial bottom sheet: it logs a close event with "success",
 * hides the sheet through the activity, sets the activity's is_check_on_resume flag, then
 * dismisses the dialog.
 */
package unnamed;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.ui.cloud_save.activity.CloudShareImgActivity;

public final class CloudShareClickListener implements View.OnClickListener {

    public final CloudShareImgActivity activity;
    public final BottomSheetDialog dialog;

    public CloudShareClickListener(CloudShareImgActivity view,
                                   BottomSheetDialog dialog) {
        this.activity = view;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        AnalyticsLogger.logTestimonialDialogClose("success");

        activity.showTestimonialSheet(false);
        activity.is_check_on_resume = true;
        // A null dialog is allowed, and the activity-side steps above still run in that case.
        if (dialog != null) {
            dialog.dismiss();
        }
    }

}
