/*
 * Runs once the consent platform has refreshed the consent state: it asks the platform to load and
 * show the consent form when one is required, and passes the form's FormError (null on success) to
 * the callback once the form is dismissed or found not needed.
 */
package unnamed;

import android.app.Activity;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

/**
 * With the consent state refreshed, shows the consent form when one is required, and hands its
 * result to the callback.
 */
public final class ConsentInfoUpdateSuccessHandler implements ConsentInformation.OnConsentInfoUpdateSuccessListener {
    public final ConsentHelper consentHelper;
    public final Activity activity;
    public final ConsentHelper.ConsentCallback callback;

    public ConsentInfoUpdateSuccessHandler(ConsentHelper consentHelper, Activity activity, ConsentHelper.ConsentCallback callback) {
        this.consentHelper = consentHelper;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onConsentInfoUpdateSuccess() {
        // A finishing or invalid activity stops here, and the callback is not told in that case;
        // the form needs a live activity to show on.
        if (!ActivityUtils.isValidContext(activity)) {
            return;
        }
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity, new ConsentForm.OnConsentFormDismissedListener() {
            @Override
            public void onConsentFormDismissed(FormError formError) {
                // With a null callback the form's result is dropped.
                if (callback != null) {
                    callback.onConsentResult(formError);
                }
            }
        });
    }
}
