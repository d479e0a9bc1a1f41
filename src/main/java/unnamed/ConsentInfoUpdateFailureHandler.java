/*
 * Forwards a failed consent-information refresh to a ConsentHelper.ConsentCallback, passing the
 * platform's FormError through unchanged.
 */
package unnamed;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

/**
 * Hands a failed consent refresh to the callback.
 */
public final class ConsentInfoUpdateFailureHandler implements ConsentInformation.OnConsentInfoUpdateFailureListener {
    public final ConsentHelper.ConsentCallback callback;

    public ConsentInfoUpdateFailureHandler(ConsentHelper.ConsentCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onConsentInfoUpdateFailure(FormError formError) {
        // With a null callback the failure is dropped without notice.
        if (callback != null) {
            callback.onConsentResult(formError);
        }
    }
}
