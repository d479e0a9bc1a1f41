/*
 * Handles key presses on a bottom sheet dialog of the cloud share screen. The back key (code 4)
 * sets the activity's is_check_on_resume flag, cancels the sheet, logs a close event and consumes
 * the key; any other key returns false so default handling applies.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.ui.cloud_save.activity.CloudShareImgActivity;

public final class CloudShareKeyListener implements DialogInterface.OnKeyListener {
  public final CloudShareImgActivity activity;
  
  public final BottomSheetDialog dialog;
  
  public CloudShareKeyListener(CloudShareImgActivity activity, BottomSheetDialog dialog) {
    this.activity = activity;
    this.dialog = dialog;
  }
  
  @Override
  public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
    int initMarker = CloudShareImgActivity.DEFAULT_VALUE;
    // 4 is the back key
    if (keyCode == 4) {
      this.activity.is_check_on_resume = true;
      this.dialog.cancel();
      AnalyticsLogger.logTestimonialDialogClose("success");
      return true;
    } 
    return false;
  }
}
