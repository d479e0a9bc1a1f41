// Stand-in for the User Messaging Platform's ConsentForm (the UMP SDK is not served here). Consent
// is not required here, so no form is ever shown.
package com.google.android.ump;

public interface ConsentForm {

    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }
}
