/*
 * Manages two progress dialogs for a fragment: an indeterminate spinner and a horizontal bar out
 * of 100. Showing either one dismisses the other, so at most one is meant to be visible. Both are
 * built lazily against the attached activity and reused until onDetach clears them. onDestroy
 * dismisses them before the fragment goes away, and each show call catches errors and only prints
 * them.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Build;

import androidx.fragment.app.Fragment;

import com.bg.brochuremaker.R;

public abstract class BaseProgressFragment extends Fragment {
  /**
   * Set only when attach receives an Activity and null after onDetach; each show call checks it
   * before building a dialog.
   */
  public Activity activity;
  
  public ProgressDialog progressDialog;
  
  public ProgressDialog horizontalProgressDialog;
  
  /**
   * Progress is reset to 0 before dismissal so a later reuse of the same bar starts empty.
   */
  public final void hideDefaultProgressBar() {
    hideProgressBar_();
    if (this.horizontalProgressDialog != null) {
      this.horizontalProgressDialog.setProgress(0);
      this.horizontalProgressDialog.dismiss();
    } 
  }
  
  public final void hideProgressBar_() {
    if (this.progressDialog != null) {
      this.progressDialog.dismiss();
    } 
  }
  
  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // The Activity overload acts only below API 23; from 23 on, the Context overload records the
    // activity.
    if (Build.VERSION.SDK_INT < 23) {
      if (!(activity instanceof Activity))
        return; 
      this.activity = activity;
      Logger.log("DefaultFragment", "******   onAttach   *******");
    } 
  }
  
  @Override
  @TargetApi(23)
  public void onAttach(Context context) {
    super.onAttach(context);
    if (context instanceof Activity) {
      this.activity = (Activity) context;
      Logger.log("DefaultFragment", "******   onAttach   *******");
    } 
  }
  
  @Override
  public void onDestroy() {
    hideDefaultProgressBar();
    super.onDestroy();
  }
  
  @Override
  public void onDetach() {
    // Dropping these references keeps the detached fragment from holding the activity or its
    // dialogs; the next show call builds fresh dialogs.
    this.activity = null;
    this.progressDialog = null;
    this.horizontalProgressDialog = null;
    super.onDetach();
  }
  
  public final void showDefaultProgressDialogWithoutHide(String title, String message, int progress) {
    try {
      if (ActivityUtils.isActivityValid(this.activity)) {
        // The first call builds and shows the bar, and later calls update it and show it again if
        // it was dismissed. The title changes only when non-empty, and progress is on a 0 to 100
        // scale, so 40 fills 40 percent.
        if (this.horizontalProgressDialog == null) {
          this.horizontalProgressDialog = new ProgressDialog(this.activity, R.style.ObFontPickerRoundedProgressDialog);
          this.horizontalProgressDialog.setProgressStyle(1);
          if (this.horizontalProgressDialog != null) {
            if (!title.isEmpty())
              this.horizontalProgressDialog.setTitle(title); 
            this.horizontalProgressDialog.setMax(100);
            this.horizontalProgressDialog.setProgress(progress);
            this.horizontalProgressDialog.setCancelable(false);
            this.horizontalProgressDialog.show();
          } 
        } else if (this.horizontalProgressDialog.isShowing()) {
          if (this.horizontalProgressDialog != null) {
            if (!title.isEmpty())
              this.horizontalProgressDialog.setTitle(title); 
            this.horizontalProgressDialog.setProgress(progress);
          } 
        } else if (!this.horizontalProgressDialog.isShowing()) {
          if (this.horizontalProgressDialog != null) {
            if (!title.isEmpty())
              this.horizontalProgressDialog.setTitle(title); 
            this.horizontalProgressDialog.setProgress(progress);
            this.horizontalProgressDialog.show();
          } 
        } 
      } 
    } catch (Throwable throwable) {
      throwable.printStackTrace();
    } 
    // Runs even after a caught error, so the spinner is hidden whenever the bar is requested.
    hideProgressBar_();
  }
  
  public final void showProgressDialog() {
    try {
      if (ActivityUtils.isActivityValid(this.activity)) {
        if (this.progressDialog == null) {
          // The dialog style comes from a shared config flag that is read only when the dialog is
          // first created.
          if (FontConfigManager.getInstance().useRoundedProgressDialog) {
            this.progressDialog = new ProgressDialog(this.activity, R.style.ObFontPickerRoundedProgressDialog);
          } else {
            this.progressDialog = new ProgressDialog(this.activity);
          } 
          this.progressDialog.setMessage(getString(R.string.ob_font_please_wait));
          this.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
          this.progressDialog.setIndeterminate(true);
          this.progressDialog.setCancelable(false);
          this.progressDialog.show();
        } else if (!this.progressDialog.isShowing()) {
          this.progressDialog.setMessage(getString(R.string.ob_font_please_wait));
          this.progressDialog.show();
        } 
      } 
    } catch (Throwable throwable) {
      throwable.printStackTrace();
    } 
    // Outside the try, so the horizontal bar is reset and dismissed even if showing the spinner
    // failed.
    if (this.horizontalProgressDialog != null) {
      this.horizontalProgressDialog.setProgress(0);
      this.horizontalProgressDialog.dismiss();
    } 
  }
}
