/*
 * Response side of a guest-session request made before downloading one template by json id. A
 * non-empty token goes into the shared SessionManager and the same id is fetched again; otherwise
 * the progress dialog closes, the pending flag clears and a connection error shows.
 */
package unnamed;

import com.android.volley.Response;
import com.bg.brochuremaker.R;
import com.ui.smartview.activity.SmartViewSearchActivity;

/** A guest session for SmartViewSearchActivity's template download: stores the token and fetches the template again. */
public final class SessionTokenHandler implements Response.Listener<SessionTokenResponse> {
    public final SmartViewSearchActivity activity;
    public final int jsonId;

    public SessionTokenHandler(SmartViewSearchActivity activity, int jsonId) {
        this.activity = activity;
        this.jsonId = jsonId;
    }

    @Override
    public void onResponse(SessionTokenResponse response) {
        // Returns with the dialog still shown when the host activity is no longer valid.
        if (!AppUtils.isValidActivity(activity.hostActivity)) return;
        // A null response, a missing data object and an empty token all take the failure branch.
        String token = response != null && response.getResponse() != null ? response.getResponse().getSessionToken() : null;
        if (token != null && !token.isEmpty()) {
            SessionManager.getInstance().setSessionToken(token);
            activity.fetchItemById(jsonId);
        } else {
            activity.dismissProgressDialog();
            // Cleared only on failure; on success it stays set while fetchItemById runs.
            activity.isSearchPending = false;
            activity.showSnackbar(activity.getString(R.string.err_no_unable_to_connect));
        }
    }
}
