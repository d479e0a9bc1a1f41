/*
 * Handles a failed template download for the smart view search screen. The screen either retries
 * with a different request or ends the wait with a snackbar.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bg.brochuremaker.R;
import com.ui.smartview.activity.SmartViewSearchActivity;

/**
 * A failed template download of SmartViewSearchActivity: 400 fetches a new session and retries,
 * 401 with a cause stores it as the token and retries; anything else shows the message.
 */
public final class SmartViewJsonErrorListener implements Response.ErrorListener {
    public final SmartViewSearchActivity activity;
    public final int jsonId;

    public SmartViewJsonErrorListener(SmartViewSearchActivity activity, int jsonId) {
        this.activity = activity;
        this.jsonId = jsonId;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Nothing runs, not even hiding the progress dialog, once the host activity is no longer
        // valid.
        if (!AppUtils.isValidActivity(activity.hostActivity)) return;
        if (error instanceof ApiError) {
            ApiError apiError = (ApiError) error;
            // Comparing through Integer.valueOf keeps a null code from throwing.
            if (Integer.valueOf(400).equals(apiError.getCode())) {
                activity.fetchPublicResults(jsonId);
                return;
            }
            String cause = apiError.getErrCause();
            // A 401 without a cause falls through to the snackbar like any other error.
            if (Integer.valueOf(401).equals(apiError.getCode()) && cause != null && !cause.isEmpty()) {
                SessionManager.getInstance().setSessionToken(cause);
                activity.fetchItemById(jsonId);
                return;
            }
        }
        activity.dismissProgressDialog();
        activity.isSearchPending = false;
        // The server's message is shown only for an ApiError that has one; network failures show
        // the generic connection text.
        activity.showSnackbar(error instanceof ApiError && error.getMessage() != null ? error.getMessage() : activity.getString(R.string.err_no_unable_to_connect));
    }
}
