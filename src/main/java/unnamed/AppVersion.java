package unnamed;

import android.content.Context;

/**
 * The app's version code, sent with each API request.
 */
public final class AppVersion {
    private AppVersion() {
    }

    public static int getVersionCode(Context context) {
        if (context == null) {
            return 0;
        }
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            return 0;
        }
    }
}
