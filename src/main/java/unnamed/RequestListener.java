/*
 * One object handles both outcomes of the same Volley request. On either outcome it first
 * dismisses the progress dialog and clears isLoading, then either returns the template or shows a
 * message.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bg.brochuremaker.R;
import com.ui.smartview.activity.SearchSmartViewActivity;

/**
 * SearchSmartViewActivity's template download: the template's JSON goes back to the caller as the
 * screen's result; a failed session request shows the connection error.
 */
public final class RequestListener implements Response.Listener<TemplateResponse>, Response.ErrorListener {
    public final SearchSmartViewActivity activity;

    public RequestListener(SearchSmartViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(TemplateResponse response) {
        activity.dismissDialog();
        activity.isLoading = false;
        // A response that parsed but has no data, or whose data is JSON null, gets the same
        // connection message as a network failure.
        if (response == null || response.getData() == null || response.getData().isJsonNull()) {
            activity.showMessage(activity.getString(R.string.err_no_unable_to_connect));
            return;
        }
        // The data element is turned back into a JSON string for the caller.
        activity.returnResult(response.getData().toString());
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.dismissDialog();
        activity.isLoading = false;
        activity.showMessage(activity.getString(R.string.err_no_unable_to_connect));
    }
}
