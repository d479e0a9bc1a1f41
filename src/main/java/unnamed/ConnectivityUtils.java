package unnamed;

import android.content.Context;
import android.os.Bundle;

/**
 * Screen checks and links used by the purchase, brand and policy screens.
 */
public final class ConnectivityUtils {
    private ConnectivityUtils() {
    }

    public static boolean isActivityAlive(Context context) {
        return ActivityUtils.isActivityValid(context);
    }

    public static boolean isValidContext(Context context) {
        return ActivityUtils.isActivityValid(context);
    }

    public static boolean isValidActivity(Context context) {
        return ActivityUtils.isActivityValid(context);
    }

    /** Opens the terms of use (true) or the privacy policy (false). */
    public static void openPolicyLink(Context context, boolean terms) {
        ActivityUtils.openTermsOrPrivacy(terms, context);
    }

    public static String resolveUrl(String path) {
        return ActivityUtils.toFileUrl(path);
    }

    public static void openPurchaseScreen(Context context, Bundle bundle) {
        ActivityUtils.openPurchaseScreen(context, bundle);
    }

    public static void showMessage(Context context, String message) {
        ActivityUtils.showToast(context, message);
    }
}
