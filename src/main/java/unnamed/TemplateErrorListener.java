/*
 * Each error ends in exactly one outcome: a new session request, a reload with the stored token,
 * or a shown message. Only the message path closes the dialog and clears isLoading. The two retry
 * paths leave both as they are, for the retried request to finish.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bg.brochuremaker.R;
import com.ui.smartview.activity.SearchSmartViewActivity;

/**
 * A failed template download of SearchSmartViewActivity: 400 fetches a new session and retries,
 * 401 with a cause stores it as the token and retries; anything else shows the message.
 */
public final class TemplateErrorListener implements Response.ErrorListener {
    public final SearchSmartViewActivity activity;
    public final int templateId;
    public final int kind;

    public TemplateErrorListener(SearchSmartViewActivity activity, int templateId, int kind) {
        this.activity = activity;
        this.templateId = templateId;
        this.kind = kind;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Errors that arrive once the activity is no longer valid are dropped with no UI change.
        if (!ActivityUtils.isValidActivity(activity)) return;
        if (error instanceof ApiError) {
            ApiError apiError = (ApiError) error;
            if (apiError.getCode() == 400) {
                activity.requestSession(templateId);
                return;
            }
            String cause = apiError.getErrCause();
            // A 401 whose cause is null or empty falls through to the message path instead of
            // retrying.
            if (apiError.getCode() == 401 && cause != null && !cause.isEmpty()) {
                // The cause is saved as the session token before the reload is started, so the
                // reload begins after the token is stored.
                PrefsStore.getInstance().setSessionToken(cause);
                activity.loadTemplateById(templateId);
                return;
            }
        }
        activity.dismissDialog();
        activity.isLoading = false;
        // A non-ApiError, or an ApiError without a message, shows the generic connection error
        // string.
        activity.showMessage(error instanceof ApiError && error.getMessage() != null ? error.getMessage() : activity.getString(R.string.err_no_unable_to_connect));
    }
}
