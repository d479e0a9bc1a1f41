package unnamed;

import android.view.View;
import android.view.ViewGroup;

/** The editor's banner ad: removeAd takes the banner off the screen once the user is pro. */
public final class BannerAdHelper {
    public final View adView;

    public BannerAdHelper(View adView) {
        this.adView = adView;
    }

    public void removeAd() {
        if (adView != null) {
            adView.setVisibility(View.GONE);
            if (adView.getParent() instanceof ViewGroup) {
                ((ViewGroup) adView.getParent()).removeView(adView);
            }
        }
    }
}
