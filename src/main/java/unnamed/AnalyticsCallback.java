package unnamed;

import android.os.Bundle;

/**
 * Logs an analytics event with its parameters.
 */
public interface AnalyticsCallback {
    void onLogEvent(Bundle params, String eventName);
}
