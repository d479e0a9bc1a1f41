// Stand-in for the Google Mobile Ads SDK's AdRequest (the ads SDK is not served here): a request
// for an ad, with the network extras of each adapter.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Bundle;

import java.util.HashMap;

public final class AdRequest {

    public static final int ERROR_CODE_NO_FILL = 3;

    private final HashMap<Class<?>, Bundle> networkExtras;

    private AdRequest(HashMap<Class<?>, Bundle> networkExtras) {
        this.networkExtras = networkExtras;
    }

    /**
     * No device is a test device of the stand-in SDK, which serves no ads at all.
     */
    public boolean isTestDevice(Context context) {
        return false;
    }

    public static final class Builder {
        private final HashMap<Class<?>, Bundle> networkExtras = new HashMap<>();

        public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle networkExtras) {
            this.networkExtras.put(adapterClass, networkExtras);
            return this;
        }

        public AdRequest build() {
            return new AdRequest(new HashMap<>(networkExtras));
        }
    }
}
