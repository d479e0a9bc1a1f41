/*
 * Handles the back key in a bottom sheet shown by the background-removal share screen. Back marks
 * the activity as back-pressed, cancels the sheet and logs the close under "bg_success". Other
 * keys pass through.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.ui.activity.BgRemovalShareImgActivity;

/**
 * Handles back key presses while the bottom sheet dialog is showing.
 */
public final class BgRemovalBackKeyListener implements DialogInterface.OnKeyListener {
    public final BgRemovalShareImgActivity activity;
    public final BottomSheetDialog dialog;

    public BgRemovalBackKeyListener(BgRemovalShareImgActivity activity, BottomSheetDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            activity.isBackPressed = true;
            this.dialog.cancel();
            AnalyticsLogger.logTestimonialDialogClose("bg_success");
            // Returning true consumes the key, so the dialog's own back handling does not run as
            // well.
            return true;
        }
        return false;
    }
}
