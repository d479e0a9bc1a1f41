/*
 * Click handler for a bottom-sheet button after background-removal sharing: it logs the close,
 * stops the activity's progress indicator, marks the share as successful and dismisses the sheet.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.app.AppCompatDialog;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.ui.activity.BgRemovalShareImgActivity;

public final class ShareSheetClickListener implements android.view.View.OnClickListener {

    public final BottomSheetDialog dialog;
    public final BgRemovalShareImgActivity activity;

    public ShareSheetClickListener(BgRemovalShareImgActivity activity, BottomSheetDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        AnalyticsLogger.logTestimonialDialogClose("bg_success");
        activity.showProgress(false);
        activity.shareSuccessful = true;
        AppCompatDialog dialog = this.dialog;
        // With no dialog given, only the logging and the activity state change.
        if (dialog != null) {
            dialog.dismiss();
        }
    }

}
