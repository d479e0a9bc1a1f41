/*
 * Cancels the bottom sheet when the back key is pressed, and before cancelling sets the activity's
 * is_check_on_resume flag. Returning true consumes the back key so the dialog's own back handling
 * does not also run; any other key returns false and keeps its default handling.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.ui.cloud_save.activity.CloudShareImgActivity;

/**
 * Cancels the bottom sheet when the back key is pressed.
 */
public final class BottomSheetKeyListener implements DialogInterface.OnKeyListener {
    public final CloudShareImgActivity activity;
    public final BottomSheetDialog dialog;

    public BottomSheetKeyListener(CloudShareImgActivity activity, BottomSheetDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            activity.is_check_on_resume = true;
            dialog.cancel();
            return true;
        }
        return false;
    }
}
