/*
 * Reacts to one AdMob banner's load result. On success it hides the loading view and shows the
 * banner. On failure it hides the whole parent frame.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

/**
 * A loaded banner replaces its loading view; a banner that fails to load hides its placeholder.
 */
public final class BannerAdListener extends AdListener {
    public final BannerAdHandler owner;
    public final LinearLayout loadingView;
    public final AdView adView;
    public final FrameLayout parentView;

    public BannerAdListener(BannerAdHandler owner, LinearLayout loadingView, AdView adView, FrameLayout parentView) {
        this.owner = owner;
        this.loadingView = loadingView;
        this.adView = adView;
        this.parentView = parentView;
    }

    @Override
    public void onAdLoaded() {
        // loadingView may be null; the banner is made visible in either case.
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
        adView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        // A failed load changes only parentView, and does nothing if it is null. The banner and
        // the loading view keep their own visibility.
        if (parentView != null) {
            parentView.setVisibility(View.GONE);
        }
    }
}
