package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Error side of FontConfigManager's guest-token request: the failure is logged, and the deleted
 * fonts wait for the next sync.
 */
public final class SessionErrorListener implements Response.ErrorListener {
    public final FontConfigManager configManager;

    public SessionErrorListener(FontConfigManager fontConfigManager) {
        this.configManager = fontConfigManager;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Logger.logError("kv1", "doGuestLoginRequest Response: " + error);
    }
}
