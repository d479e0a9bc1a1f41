package unnamed;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.ui.cloud_save.activity.CloudShareImgActivity;

/**
 * The card of the share screen's free-user testimonial sheet: opens the app's store page for a
 * review, then closes the sheet and lets the resume prompts run again.
 */
public final class FreeSheetCardListener implements View.OnClickListener {
    public final CloudShareImgActivity activity;
    public final BottomSheetDialog dialog;

    public FreeSheetCardListener(CloudShareImgActivity activity, BottomSheetDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        if (!ActivityUtils.isActivityValid(this.activity)) {
            return;
        }
        AnalyticsLogger.logTestimonialClick("success");
        ActivityUtils.openUrl(this.activity, "https://play.google.com/store/apps/details?id=" + this.activity.getPackageName());
        this.activity.is_check_on_resume = true;
        if (this.dialog != null) {
            this.dialog.dismiss();
        }
    }
}
