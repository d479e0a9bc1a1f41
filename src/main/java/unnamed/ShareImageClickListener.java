/*
 * On click, logs a testimonial dialog close with a success result, asks CloudShareImgActivity to
 * hide its testimonial sheet, sets its is_check_on_resume flag, and then dismisses the bottom
 * sheet.
 */
package unnamed;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.ui.cloud_save.activity.CloudShareImgActivity;

/**
 * Click listener that logs a success event, updates the activity and dismisses the bottom sheet
 */
public final class ShareImageClickListener implements View.OnClickListener {
  public final CloudShareImgActivity activity;
  public final BottomSheetDialog dialog;

  public ShareImageClickListener(CloudShareImgActivity activity, BottomSheetDialog dialog) {
    this.activity = activity;
    this.dialog = dialog;
  }

  @Override
  public void onClick(View view) {
    AnalyticsLogger.logTestimonialDialogClose("success");
    activity.showTestimonialSheet(false);
    activity.is_check_on_resume = true;
    // The sheet is held as AppCompatDialog, a superclass of BottomSheetDialog, and a null dialog
    // is skipped.
    androidx.appcompat.app.AppCompatDialog sheet = dialog;
    if (sheet != null) {
      sheet.dismiss();
    }

  }
}
