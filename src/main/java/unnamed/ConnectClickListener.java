/*
 * Click handler that acts only while the search fragment is added and its activity is valid: it
 * shows a no-connection snackbar when offline and otherwise tries to show a rewarded ad.
 */
package unnamed;

import android.view.View;

import com.bg.brochuremaker.R;

public final class ConnectClickListener implements View.OnClickListener {
  public final EditorSearchFragment fragment;
  
  public ConnectClickListener(EditorSearchFragment fragment) {
    this.fragment = fragment;
  }
  
  @Override
  public final void onClick(View view) {
    if (ActivityUtils.isActivityValid(this.fragment.activity) && this.fragment.isAdded())
      if (!Logger.isOnline()) {
        EditorSearchFragment searchFragment = this.fragment;
        searchFragment.showSnackBar(searchFragment.activity.getResources().getString(R.string.err_no_unable_to_connect));
      } else {
        try {
          // A loaded ad is shown at once; otherwise the retry path is used, and any error is only
          // printed.
          if (AdManager.getInstance().isRewardedAdLoaded()) {
            AdManager.getInstance().showRewardedAd(this.fragment, this.fragment.activity);
          } else {
            AdManager.getInstance().showRetryRewardedAd(this.fragment);
          } 
        } catch (Throwable throwable) {
          throwable.printStackTrace();
        } 
      }  
  }
}
