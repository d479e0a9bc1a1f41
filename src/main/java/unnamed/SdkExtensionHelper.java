/*
 * Reports an SDK extension version, returning 0 below API level 30.
 */
package unnamed;

import android.os.Build;
import android.os.ext.SdkExtensions;

public final class SdkExtensionHelper {
    public static final int getExtensionVersion() {
        // The version check keeps SdkExtensions, which only exists from API level 30, from being
        // called on older devices.
        if (Build.VERSION.SDK_INT >= 30) {
            return Extension.INSTANCE.readExtensionVersion();
        }
        return 0;
    }

    /**
     * Only reached on API level 30 and above.
     */
    public static final class Extension {
        public static final Extension INSTANCE = new Extension();

        public final int readExtensionVersion() {
            return SdkExtensions.getExtensionVersion(1000000);
        }
    }
}
