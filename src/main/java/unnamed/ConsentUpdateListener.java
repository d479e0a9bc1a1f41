/*
 * Logs a successful UMP consent-info update and passes it on to the stored callback. The callback
 * receives a null argument, and when no callback was given only the log line is written.
 */
package unnamed;

import com.google.android.ump.ConsentInformation;

public final class ConsentUpdateListener implements ConsentInformation.OnConsentInfoUpdateSuccessListener
{
    public final ConsentHelper.ConsentCallback callback;

    public ConsentUpdateListener(ConsentHelper.ConsentCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onConsentInfoUpdateSuccess() {
        Logger.log("GoogleMobileAdsConsentM", " ** onConsentInfoUpdateSuccess:  --> ");
        ConsentHelper.ConsentCallback consentCallback = callback;
        if (consentCallback != null) {
            consentCallback.onConsentResult(null);
        }
    }
}
