package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;

import com.bg.brochuremaker.R;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.optimumbrew.obbackgroundremover.ui.activity.ObBgRemoverMainActivity;
import com.ui.editor.fragment.EditorFragmentUtils;
import com.ui.smartview.activity.SearchSmartViewActivity;
import com.ui.smartview.activity.SvgSmartViewActivity;

/**
 * One click listener shared by several screens. type selects the action, and target must be the
 * object that action casts to, or onClick throws ClassCastException.
 */
public final class ClickHandler2 implements View.OnClickListener {
  public final int type;
  public final Object target;
  
  public ClickHandler2(Object paramObject, int paramInt) {
    this.type = paramInt;
    this.target = paramObject;
  }
  
  @Override
  public final void onClick(View paramView) {
    // A type with no case here, such as any value above 8, falls through to the smart-view search
    // action after the switch.
    switch (this.type) {
      case 0: {
        BgRemoverHelper helper = (BgRemoverHelper) this.target;
        BgRemoverListener listener = helper.listener;
        // The listener runs before the dialog is dismissed, so it still sees the dialog open.
        if (listener != null)
          listener.onPositiveClick(); 
        androidx.appcompat.app.g dialog = helper.dialog;
        if (dialog != null)
          dialog.dismiss(); 
        return;
      }
      case 8: {
        DialogHolder holder = (DialogHolder) this.target;
        // State reset and cache clearing happen only when a dialog exists. The dialog is dismissed
        // last.
        if (holder.dialog != null) {
          holder.resetState();
          holder.clearCache();
          holder.dialog.dismiss();
        } 
        return;
      }
      case 7: {
        EditorFragment fragment = (EditorFragment) this.target;
        androidx.appcompat.app.g dialog = fragment.confirmDialog;
        if (dialog != null)
          dialog.dismiss(); 
        // Ad state is reset before the purchase screen opens. The screen opens only for a valid
        // context.
        AdManager.getInstance().reset();
        if (ActivityUtils.isValidContext(fragment.context)) {
          Bundle bundle = ListUtils.bundleOf("come_from", "water_mark");
          ActivityUtils.openPurchaseScreen(fragment.context, bundle);
        } 
        return;
      }
      case 6: {
        BackgroundFragment fragment = (BackgroundFragment) this.target;
        // Nothing happens when the context is no longer valid or the fragment is detached.
        if (ActivityUtils.isValidContext(fragment.context) && fragment.isAdded()) {
          boolean bool = AppLogger.isNetworkAvailable();
          if (!bool) {
            fragment.showError(fragment.context.getResources().getString(R.string.err_no_unable_to_connect));
            return;
          } 
          try {
            // A loaded ad is shown now; otherwise only a load is started. Any error here is
            // printed, and the click ends.
            if (AdManager.getInstance().isAdLoaded()) {
              AdManager.getInstance().showAd(fragment, fragment.activity);
              return;
            } 
            AdManager.getInstance().loadAd(fragment);
            return;
          } catch (Throwable throwable) {
            throwable.printStackTrace();
            return;
          } 
        } 
        return;
      }
      case 5:
        CloudMyDesignFragment.dismissDownloadDialog((CloudMyDesignFragment)this.target);
        return;
      case 4: {
        MyFolderAdapter adapter = (MyFolderAdapter) this.target;
        // Click throttle measured against a fixed zero timestamp
        if (SystemClock.elapsedRealtime() - 0L > 500L) {
          MyFolderListener listener = adapter.listener;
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
      case 2: {
        PageAdapter adapter = (PageAdapter) this.target;
        PageAppendListener listener = adapter.pageAppendListener;
        if (listener != null) {
          int position = adapter.position;
          PageAppendListenerImpl handler = (PageAppendListenerImpl) listener;
          StringUtils.logMessage("onPageAppendClick : ", position, MyFontsFragment.TAG);
          View view = handler.owner.rootView;
          // Posting defers the append to the UI thread's queue. With no root view, the click is
          // dropped.
          if (view != null)
            view.post(new PageAppendRunnable(handler, position)); 
        } else {
          AppLogger.logError("ax1", "pageAppendListener getting null.");
        } 
        return;
      }
      case 1: {
        androidx.appcompat.app.g dialog = ((ObBgRemoverMainActivity)this.target).dialog;
        if (dialog != null)
          dialog.dismiss(); 
        return;
      }
    } 
    // Reached only by type values that have no case above.
    SvgSmartViewActivity activity = (SvgSmartViewActivity) this.target;
    Bundle bundle = new Bundle();
    bundle.putString("click_from", "menu_smartview");
    EditorFragmentUtils.logSearchClick(bundle);
    AnalyticsLogger.getInstance().logEvent("smartview_toolbar_search", bundle);
    Intent intent = new Intent(activity, SearchSmartViewActivity.class);
    // The activity's own requestCode routes the search result back to it.
    activity.startActivityForResult(intent, activity.requestCode);
  }
}
