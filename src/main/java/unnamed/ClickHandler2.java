/*
 * A single click listener shared by several screens. The int type given at construction picks the
 * branch in onClick, and target is cast to the class that branch expects, so a mismatched type and
 * target throw ClassCastException when clicked.
 */
package unnamed;

import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;

import com.bg.brochuremaker.R;
import com.google.android.play.core.appupdate.AppUpdateManager;

public final class ClickHandler2 implements View.OnClickListener {
  public final int type;
  public final Object target;
  /**
   * Timestamp from SystemClock.elapsedRealtime. Only type 4 reads it, and it is kept per handler
   * instance.
   */
  private long lastClickTime;
  
  public ClickHandler2(Object paramObject, int paramInt) {
    this.type = paramInt;
    this.target = paramObject;
  }
  
  @Override
  public final void onClick(View paramView) {
    // A type with no case here does nothing.
    switch (this.type) {
      // Dismisses any open confirm dialog and cancels a pending rewarded-ad retry first. The
      // purchase screen opens with come_from set to water_mark only while the fragment's context
      // passes isValidContext.
      case 7: {
        EditorFragment fragment = (EditorFragment) this.target;
        android.app.Dialog dialog = fragment.confirmDialog;
        if (dialog != null)
          dialog.dismiss(); 
        AdManager.getInstance().cancelRetryRewardedAd();
        if (ActivityUtils.isValidContext(fragment.context)) {
          Bundle bundle = ListUtils.bundleOf("come_from", "water_mark");
          ActivityUtils.openPurchaseScreen(fragment.context, bundle);
        } 
        return;
      }
      // Acts only while the context is valid and the fragment is added. When Logger.isOnline
      // reports false it shows the unable-to-connect error. Otherwise it shows a loaded rewarded
      // ad or starts loading one, and any throwable from those calls is only printed.
      case 6: {
        BackgroundFragment fragment = (BackgroundFragment) this.target;
        if (ActivityUtils.isValidContext(fragment.context) && fragment.isAdded()) {
          boolean bool = Logger.isOnline();
          if (!bool) {
            fragment.showError(fragment.context.getResources().getString(R.string.err_no_unable_to_connect));
            return;
          } 
          try {
            if (AdManager.getInstance().isRewardedAdLoaded()) {
              AdManager.getInstance().showRewardedAd(fragment, fragment.activity);
              return;
            } 
            AdManager.getInstance().loadRewardedVideoAd(fragment);
            return;
          } catch (Throwable throwable) {
            throwable.printStackTrace();
            return;
          } 
        } 
        return;
      }
      case 5:
        CloudMyDesignFragment.onDownloadCancelClick((CloudMyDesignFragment)this.target);
        return;
      case 4: {
        ItemAdapter adapter = (ItemAdapter) this.target;
        // Click throttle measured against the last accepted click
        if (SystemClock.elapsedRealtime() - this.lastClickTime > 500L) {
          // Only accepted clicks move the timestamp. With clicks at 1000 ms and 1400 ms the second
          // is dropped, so a third click at 1501 ms is accepted.
          this.lastClickTime = SystemClock.elapsedRealtime();
          FolderListener listener = adapter.folderListener;
          if (listener != null)
            listener.onAddMyFolder(); 
        } 
        return;
      }
      case 3: {
        AppUpdateManager appUpdateManager = ((AppUpdateHandler)this.target).appUpdateManager;
        if (appUpdateManager != null)
          appUpdateManager.completeUpdate(); 
        return;
      }
    } 
  }
}
