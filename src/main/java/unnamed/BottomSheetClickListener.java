/*
 * Handles a tap in a bottom-sheet dialog by sending the user to the app store page, recording that
 * the testimonial prompt was shown, then closing the dialog.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDialog;

import com.bg.brochuremaker.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.ui.activity.BusinessCardMainActivity;

public final class BottomSheetClickListener implements View.OnClickListener {
    public final BusinessCardMainActivity activity;
    public final BottomSheetDialog dialog;

    public BottomSheetClickListener(BusinessCardMainActivity activity, BottomSheetDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // Nothing happens, not even the dismiss, when the activity is no longer valid.
        if(ActivityUtils.isActivityValid(this.activity)) {
            // The stored show count is incremented by one and kept on the activity before being
            // saved back below.
            int showCount = AppPreferences.getInstance().getTestimonialShowCount() + 1;
            this.activity.testimonialShowCount = showCount;
            Analytics.getInstance().logEvent("backpress", null);
            try {
                ActivityUtils.openUrl(this.activity, AppPreferences.getInstance().getAppStoreUrl(this.activity));
            } catch (ActivityNotFoundException unused) {
                // Duration 1 is Toast.LENGTH_LONG; the failure is swallowed, so the date and count
                // below are still saved.
                Toast.makeText(this.activity, R.string.err_no_app_found, 1).show();
            }

            AppPreferences.getInstance().setLastTestimonialShowDate(ActivityUtils.getCurrentDate());
            AppPreferences.getInstance().setTestimonialShowCount(this.activity.testimonialShowCount);
            AppCompatDialog dialog = this.dialog;
            if(dialog != null) {
                dialog.dismiss();
            }
        }
    }
}
