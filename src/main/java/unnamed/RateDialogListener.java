/*
 * When the share dialog is confirmed, opens the app's own store listing page, built from the
 * activity's package name, then records that feedback was given and dismisses the dialog.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.widget.Toast;

import com.bg.brochuremaker.R;

public final class RateDialogListener implements ShareDialog.Builder.ConfirmListener {
    public final FeedbackFragment fragment;

    public RateDialogListener(FeedbackFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onConfirmed(ShareDialog feedback) {
        // If the activity is invalid or the fragment is detached, nothing happens: no flag is set
        // and the dialog stays open.
        if (ActivityUtils.isActivityValid(fragment.activity)) {
            if (fragment.isAdded()) {
                try {
                        ActivityUtils.openUrl(fragment.activity, "http://play.google.com/store/apps/details?id=" + fragment.activity.getPackageName());

                } catch (ActivityNotFoundException e) {
                    // When no app can open the page, only a toast is shown; the flag is still set
                    // and the dialog is still dismissed below.
                    Toast.makeText(fragment.activity, R.string.err_no_app_found, Toast.LENGTH_LONG).show();
                }

                PrefsStore.getInstance().setFeedbackGiven(true);
                feedback.dismiss();
            }
        }
    }
}
