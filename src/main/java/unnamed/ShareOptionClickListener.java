/*
 * Click handler for the share option on the testimonial bottom sheet. It counts and logs the
 * click, opens a share intent with the stored testimonial link, saves the date and count to
 * preferences and dismisses the sheet.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.view.View;
import android.widget.Toast;

import com.bg.brochuremaker.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.ui.activity.BusinessCardMainActivity;

public final class ShareOptionClickListener implements View.OnClickListener {
    public final BusinessCardMainActivity activity;
    public final BottomSheetDialog dialog;

    public ShareOptionClickListener(BusinessCardMainActivity activity, BottomSheetDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // An invalid activity skips everything, so the count, the preferences and the dialog are
        // left untouched.
        if (ActivityUtils.isActivityValid(activity)) {
            // The new count is the stored count plus one. It is kept on the activity and written
            // back below.
            activity.testimonialShowCount = AppPreferences.getInstance().getTestimonialShowCount() + 1;
            AnalyticsLogger.logTestimonialClick("backpress");
            try {
                ActivityUtils.startShareIntent(activity, AppPreferences.getInstance().getTestimonialLink(activity));
            } catch (ActivityNotFoundException e) {
                Toast.makeText(activity, R.string.err_no_app_found, Toast.LENGTH_LONG).show();
            }
            // The date and the count are saved whether or not the share intent started.
            AppPreferences.getInstance().setLastTestimonialShowDate(ActivityUtils.getCurrentDate());
            AppPreferences.getInstance().setTestimonialShowCount(activity.testimonialShowCount);
            if (dialog != null) {
                dialog.dismiss();
            }
        }
    }
}
