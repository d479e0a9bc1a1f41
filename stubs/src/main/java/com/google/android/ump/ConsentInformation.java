// Stand-in for the User Messaging Platform's ConsentInformation (the UMP SDK is not served here).
// Consent is not required here: the status is NOT_REQUIRED and ads may always be requested.
package com.google.android.ump;

import android.app.Activity;

public interface ConsentInformation {

    boolean canRequestAds();

    int getConsentStatus();

    void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
                                  OnConsentInfoUpdateSuccessListener onSuccess,
                                  OnConsentInfoUpdateFailureListener onFailure);

    @interface ConsentStatus {
        int UNKNOWN = 0;
        int NOT_REQUIRED = 1;
        int REQUIRED = 2;
        int OBTAINED = 3;
    }

    interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError formError);
    }
}
