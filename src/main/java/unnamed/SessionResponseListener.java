/*
 * Handles the guest-login reply from BackgroundFragment.fetchBackgrounds: if the fragment is still
 * added to a valid activity and the reply holds a non-empty session token, it stores the token in
 * PrefsStore and restarts the catalog load without a spinner.
 */
package unnamed;

import com.android.volley.Response;

public final class SessionResponseListener implements Response.Listener<SessionTokenResponse> {
    public final BackgroundFragment fragment;
    public final int refreshMode;

    public SessionResponseListener(BackgroundFragment fragment){
        this.fragment = fragment;
        // The constructor always sets 1, so every stored token triggers the reload.
        this.refreshMode = 1;
    }
    @Override public void onResponse(SessionTokenResponse tokenResponse) {
        if (ActivityUtils.isActivityValid(fragment.activity) && fragment.isAdded()) {
            String sessionToken = tokenResponse.getResponse().getSessionToken();
            if (sessionToken != null && sessionToken.length() > 0) {
                PrefsStore.getInstance().setSessionToken(tokenResponse.getResponse()
                        .getSessionToken());
                if (this.refreshMode == 1) {
                    fragment.loadBackgrounds(false);
                }
            }
        }
    }

}
