package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.FrameLayout;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.nativead.NativeAd;

import java.util.ArrayList;
import java.util.Random;

/**
 * AdManager's native ads for one unit id: the loaded ads, and which of them are still unseen.
 */
public final class NativeAdHandler {
    public final Context context;
    public final String adUnitId;
    public Activity activity;
    public final ArrayList<NativeAd> nativeAds = new ArrayList<>();
    /** Indexes into nativeAds of ads not shown yet. */
    public final ArrayList<Integer> recentlyUpdated = new ArrayList<>();

    public NativeAdHandler(Context context, String adUnitId) {
        this.context = context;
        this.adUnitId = adUnitId;
    }

    /**
     * With a shimmer, keeps it running while there is no ad; without one, there is nothing to
     * show and the placeholder is hidden.
     */
    public static void showNativeLoadingAnimation(ShimmerFrameLayout shimmerFrameLayout, FrameLayout frameLayout) {
        if (shimmerFrameLayout != null) {
            shimmerFrameLayout.showShimmer(true);
        } else if (frameLayout != null) {
            frameLayout.setVisibility(View.GONE);
        }
    }

    /**
     * No native ad loader is served here (see stubs/), so no request goes out and nativeAds stays
     * as it is.
     */
    public void requestNewNativeAd(FrameLayout frameLayout) {
    }

    /**
     * Native ads need the ad library's view to draw in, which is not served here; nativeAds never
     * fills, and the placeholder is kept as it is.
     */
    public void showNativeAd(FrameLayout frameLayout, ShimmerFrameLayout shimmerFrameLayout, NativeAd nativeAd, int nativeAdType, boolean isHomeAd) {
    }

    /** Shows a house ad for one of the advertised apps: a tap on its view opens the app's link. */
    public void showNativeAppAd(View view, AdItem adItem) {
        view.setOnClickListener(v -> activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(adItem.getUrl()))));
    }

    /** A random whole number from min to max, both included. */
    public static int getRandomNumber(int min, int max) {
        return min + new Random().nextInt(max - min + 1);
    }
}
