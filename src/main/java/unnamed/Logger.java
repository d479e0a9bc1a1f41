/*
 * Thin static wrappers over android.util.Log, several of them aliases that write at the same
 * level, plus a connectivity check. Only isOnline reads the shared static context, so logging
 * works before that context is bound.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

/**
 * The app's log shortcuts. FontConfigManager.initFontConfigManager binds the application context,
 * which isOnline uses to ask the connectivity service.
 */
public final class Logger {
    /**
     * Null until bound; isOnline then answers false instead of failing.
     */
    public static Context context;

    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }

    public static void info(String tag, String message) {
        Log.i(tag, message);
    }

    public static void E(String tag, String message) {
        Log.e(tag, message);
    }

    public static void logError(String tag, String message) {
        Log.e(tag, message);
    }

    public static void log(String tag, String message) {
        Log.d(tag, message);
    }

    public static void v(String tag, String message) {
        Log.v(tag, message);
    }

    public static void verbose(String tag, String message) {
        Log.v(tag, message);
    }

    public static void logVerbose(String tag, String message) {
        Log.v(tag, message);
    }

    public static void logException(Throwable throwable) {
        Log.e("Logger", "exception", throwable);
    }

    /**
     * True only when a context is bound, the connectivity service is returned and the active
     * network reports connected.
     */
    public static boolean isOnline() {
        if (context == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no network is active, and that case counts as
        // offline.
        NetworkInfo info = manager != null ? manager.getActiveNetworkInfo() : null;
        return info != null && info.isConnected();
    }
}
