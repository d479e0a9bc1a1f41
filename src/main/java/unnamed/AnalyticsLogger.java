/*
 * Lazily created singleton that validates event names and parameters, then logs events through
 * FirebaseAnalytics; the static helpers build event names from a source string and call logEvent
 * on the shared instance. Callers must fill in the public context and analytics fields: without
 * analytics nothing is logged, and without an available context the validation Toasts are not
 * shown.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

import com.google.firebase.analytics.FirebaseAnalytics;

public final class AnalyticsLogger {

    public Context context;
    public FirebaseAnalytics analytics;
    public static AnalyticsLogger instance;

    public static AnalyticsLogger getInstance() {
        if (instance == null) {
            // The instance is created on the first call with null context and analytics.
            instance = new AnalyticsLogger();
        }
        return instance;
    }

    public static void logHomeScreenClick(String itemName) {
        Bundle bundle = new Bundle();
        bundle.putString("click_from", "home_screen");
        bundle.putString("extra_parameter_2", "popup_smartview");
        // itemName is itself the event name, so an empty name logs nothing and a null one throws
        // on isEmpty.
        if (!itemName.isEmpty()) {
            AnalyticsLogger.getInstance().logEvent(itemName, bundle);
        }
    }

    public static void logTestimonialClick(String source) {
        // Empty sources are skipped, and these events carry no parameters beyond the two common
        // ones that logEvent adds.
        if (!source.isEmpty()) {
            String eventName = CommonUtils2.getBuilder("testimonial_click_from_", source);
            AnalyticsLogger.getInstance().logEvent(eventName, null);
        }
    }

    public static void logTestimonialDialogClose(String source) {
        if (!source.isEmpty()) {
            String eventName = CommonUtils2.getBuilder("testimonial_dialog_close_from_", source);
            AnalyticsLogger.getInstance().logEvent(eventName, null);
        }
    }

    public static void logTestimonialDialogOpen(String source) {
        if (!source.isEmpty()) {
            String eventName = CommonUtils2.getBuilder("testimonial_dialog_open_from_", source);
            AnalyticsLogger.getInstance().logEvent(eventName, null);
        }
    }

    public final void logEventWithSource(String eventName, String source) {
        Bundle bundle = new Bundle();
        bundle.putString("source", source);
        logEvent(eventName, bundle);
    }

    public final void logEvent(String eventName, Bundle bundle) {
        boolean isAllowedToLogEvent = true;
        if (bundle != null) {
            // Keys that are null, empty or longer than 40 characters, and values that are null,
            // empty or longer than 100 characters, only raise a Toast; the event is still sent.
            for (String key : bundle.keySet()) {
                if (key == null || key.isEmpty() || key.length() > 40) {
                    if (ActivityUtils.isActivityAvailable(context)) {
                        Toast.makeText(context, "Firebase Event Parameter Name Not Valid.", Toast.LENGTH_SHORT).show();
                    }
                }

                Object rawValue = bundle.get(key);
                String value = rawValue != null ? rawValue.toString() : null;
                if (value == null || value.isEmpty() || value.length() > 100) {
                    if (ActivityUtils.isActivityAvailable(context)) {
                        Toast.makeText(context, "Firebase Event Parameter Value Not Valid.", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }

        if (bundle == null) {
            bundle = new Bundle();
        }
        // The two common parameters are added after validation, into the caller's own bundle when
        // one was passed.
        bundle.putString("app_open_count", "" + PrefsStore.getInstance().getAppOpenCount());
        bundle.putString("is_pro_user", (PrefsStore.getInstance().isProUser() ? "1" : "0"));

        // Only the event name can block sending; e.g. a 41-character name shows a Toast and the
        // event is dropped.
        if (eventName == null || eventName.isEmpty() || eventName.length() > 40) {
            isAllowedToLogEvent = false;
            if (ActivityUtils.isActivityAvailable(context)) {
                Toast.makeText(context, "Firebase Event Name Not Valid.", Toast.LENGTH_SHORT).show();
            }
        }

        if (isAllowedToLogEvent) {

            if (analytics != null) {
                analytics.logEvent(eventName, bundle);
            }
        }
    }
}
