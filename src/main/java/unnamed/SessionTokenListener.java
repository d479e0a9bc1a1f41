/*
 * Handles a Volley response for a session token. A usable token is stored on the shared
 * FontConfigManager, reported through fontPickerListener.onRefreshToken, and then followed by
 * syncDeletedFonts.
 */
package unnamed;

import com.android.volley.Response;

public final class SessionTokenListener implements Response.Listener {

    public final FontConfigManager configManager;

    public SessionTokenListener(FontConfigManager fontConfigManager) {
        this.configManager = fontConfigManager;
    }

    @Override
    public final void onResponse(Object response) {
        // A response of any other type would throw ClassCastException here.
        SessionTokenResponse loginResponse = (SessionTokenResponse) response;
        // The token is accepted only while the manager's appContext is valid and the whole
        // response chain is non-null.
        if (AppUtils.isValidContext(this.configManager.appContext) && loginResponse != null && loginResponse.getResponse() != null && loginResponse.getResponse().getSessionToken() != null) {
            String encryptedData = loginResponse.getResponse().getSessionToken();

            Logger.E("kv1", "doGuestLoginRequest Response Token received");
            // An empty token is ignored, leaving the previous authToken in place.
            if (encryptedData == null || encryptedData.length() <= 0) {
                return;
            }
            // With no fontPickerListener set, the token is not stored and syncDeletedFonts is not
            // called.
            if (FontConfigManager.getInstance().fontPickerListener != null) {
                FontConfigManager.getInstance().authToken = encryptedData;
                FontConfigManager.getInstance().fontPickerListener.onRefreshToken(encryptedData);
                this.configManager.syncDeletedFonts();
            }
        }
    }

}
