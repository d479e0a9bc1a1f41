/*
 * Handles a failed Volley request for background stickers on behalf of BackgroundSearchFragment,
 * using the query, position and refresh flag captured when the request was made. It clears the
 * fragment's current query, then acts only while the activity is alive and the fragment is
 * attached. A 400 asks the fragment to refresh the session and fetch again, and a 401 with a cause
 * stores it as the session token and reloads. Every other outcome shows the background error
 * snackbar and ends the load for that position.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bg.brochuremaker.R;

public final class BackgroundFetchErrorListener implements Response.ErrorListener {
    public final String query;
    public final Integer position;
    public final Boolean forceRefresh;
    public final BackgroundSearchFragment fragment;

    public BackgroundFetchErrorListener(BackgroundSearchFragment fragment, Integer position, Boolean forceRefresh, String query) {
        this.fragment = fragment;
        this.query = query;
        this.position = position;
        this.forceRefresh = forceRefresh;
    }

    @Override // com.android.volley.Response.ErrorListener
    public final void onErrorResponse(VolleyError volleyError) {
        // Cleared before the liveness check, so it is reset even when the fragment is already
        // gone.
        this.fragment.currentQuery = "";
        if (ActivityUtils.isActivityAlive(this.fragment.activity) && this.fragment.isAdded()) {
            // A VolleyError that is not an ApiError carries no code to inspect, so it goes
            // straight to the snackbar and finishes the load with true.
            if (!(volleyError instanceof ApiError)) {
                this.fragment.showSnackBar(this.fragment.activity.getResources().getString(R.string.err_no_internet_backgrounds));
                BackgroundSearchFragment.finishStickerLoad(this.fragment, this.position, true);
                return;
            }
            int defaultCount = BackgroundSearchFragment.DEFAULT_INT;
            // Cleared only on the 401 reload path; a 400 leaves it true, so the snackbar also
            // shows after refreshSessionThenFetch is called.
            boolean showError = true;
            int errorCode = CommonUtils2.getCode((ApiError) volleyError);
            // A 401 with a non-empty cause stores that cause as the new session token and reloads.
            // A 401 without a cause does neither and shows the message below.
            if (errorCode != 400) {
                if (errorCode == 401) {
                    String errCause = ((ApiError) volleyError).getErrCause();
                    if (errCause != null && errCause.length() > 0) {
                        PrefsStore.getInstance().setSessionToken(errCause);
                        this.fragment.loadStickers(this.forceRefresh, this.position, this.query);
                        showError = false;
                    }
                }
            } else {
                // Retries with the same position, refresh flag and query, passing 1 as the first
                // argument.
                this.fragment.refreshSessionThenFetch(1, this.position, this.forceRefresh, this.query);
            }
            if (showError) {
                this.fragment.showSnackBar(this.fragment.activity.getResources().getString(R.string.err_no_internet_backgrounds));
                BackgroundSearchFragment.finishStickerLoad(this.fragment, this.position, true);
            }
        }
    }
}
