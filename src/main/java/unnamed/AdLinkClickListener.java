/*
 * Handles an ad click by opening the ad's URL from the host's context, showing a toast when no app
 * can open it, then recording the click.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.widget.Toast;

public final class AdLinkClickListener implements ClickCallback {
    public final AdHost host;

    public AdLinkClickListener(AdHost storeFront) {
        this.host = storeFront
        ;
    }

@Override
public final void handleAdClick(AdItem ad) {
    // Ads without an id, or with a URL shorter than two characters, are ignored and not tracked.
    if (ad.getAdsId() != null && ad.getUrl() != null && ad.getUrl().length() > 1) {
        try {
            BrowserLauncher.openUrl(this.host.context, ad.getUrl());
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this.host.context, AppStrings.err_no_app_found, 1).show();
        }
        // This still runs when no app was found, since that exception is caught above.
        AdTracker.getInstance().trackClick(ad.getAdsId(), 7, true);
    }
}
}
