/*
 * Receives the answer to the template request for the smart view search screen. Both paths end the
 * pending search before doing anything else.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bg.brochuremaker.R;
import com.ui.smartview.activity.SmartViewSearchActivity;

/**
 * SmartViewSearchActivity's template download: the template's JSON goes back to the caller as the
 * screen's result; a failed session request shows the connection error.
 */
public final class SmartViewJsonListener implements Response.Listener<TemplateResponse>, Response.ErrorListener {
    public final SmartViewSearchActivity activity;

    public SmartViewJsonListener(SmartViewSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(TemplateResponse response) {
        activity.dismissProgressDialog();
        activity.isSearchPending = false;
        // Missing data, including a JSON null, is shown as a connection error instead of being
        // returned.
        if (response == null || response.getData() == null || response.getData().isJsonNull()) {
            activity.showSnackbar(activity.getString(R.string.err_no_unable_to_connect));
            return;
        }
        // The JSON element is turned back into text for the result.
        activity.finishWithJson(response.getData().toString());
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Every error here gets the same generic message, with no retry.
        activity.dismissProgressDialog();
        activity.isSearchPending = false;
        activity.showSnackbar(activity.getString(R.string.err_no_unable_to_connect));
    }
}
