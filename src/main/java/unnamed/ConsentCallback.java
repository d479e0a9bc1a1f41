package unnamed;

import android.util.Log;

import com.google.android.ump.FormError;

/**
 * AdManager's end of consent gathering: ads are requested later only where canRequestAds allows.
 */
public final class ConsentCallback implements ConsentHelper.ConsentCallback {
    public final AdManager owner;

    public ConsentCallback(AdManager owner) {
        this.owner = owner;
    }

    @Override
    public void onConsentResult(FormError formError) {
        if (formError != null) {
            Log.w("GoogleMobileAdsConsentM", formError.getErrorCode() + ": " + formError.getMessage());
        }
        Log.d("GoogleMobileAdsConsentM", "canRequestAds: " + owner.canRequestAds());
    }
}
