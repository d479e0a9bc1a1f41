package unnamed;

import android.content.DialogInterface;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.ui.BusinessCardApplication;

/**
 * The app's event logging and error reporting, and the callback of the splash screen's rooted-device dialog, whose
 * button closes the app.
 */
public final class Analytics implements DialogCallback {
    private static Analytics instance;

    public static synchronized Analytics getInstance() {
        if (instance == null) {
            instance = new Analytics();
        }
        return instance;
    }

    /** Logs a screen or action event with its parameters. */
    public void logEvent(String name, Bundle params) {
        FirebaseAnalytics.getInstance(BusinessCardApplication.context).logEvent(name, params);
    }

    /** Records a non-fatal error with the file and method it came from and the app and device facts. */
    public void logNonFatalError(String file, String method, String message, String version, String device) {
        FirebaseCrashlytics.getInstance().recordException(new Exception(file + "." + method + ": " + message + " [" + version + ", " + device + "]"));
    }

    /** The text of a failed call's crash report: where it failed, what was sent, the error and the item's id. */
    public static String buildErrorLog(String file, String method, String request, String message, String id) {
        return "File: " + file + "\nMethod: " + method + "\nRequest: " + request + "\nMessage: " + message + "\nId: " + id;
    }

    @Override
    public void onDialogAction(DialogInterface dialog, int which, Object extra) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }
}
