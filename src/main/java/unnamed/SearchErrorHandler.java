package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bg.brochuremaker.R;
import com.ui.smartview.activity.SmartViewSearchActivity;

/**
 * A failed request of SmartViewSearchActivity's result list. Kind 2 is the search page itself: 400
 * refreshes the session, 401 with a cause stores it as the token and repeats the page, anything
 * else reports the page as failed. Other kinds are the guest-session request, which only reports.
 */
public final class SearchErrorHandler implements Response.ErrorListener {
    public final SmartViewSearchActivity activity;
    public final int kind;
    public final Integer page;
    public final Boolean isRefresh;

    public SearchErrorHandler(SmartViewSearchActivity activity, int kind, Integer page, Boolean isRefresh) {
        this.activity = activity;
        this.kind = kind;
        this.page = page;
        this.isRefresh = isRefresh;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (!AppUtils.isValidActivity(activity.hostActivity)) return;
        if (kind != 2) {
            activity.hideErrorView();
            activity.onSearchResultsLoaded(page, true);
            activity.showSnackbar(activity.getString(R.string.err_no_internet_templates));
            return;
        }
        if (error instanceof ApiError) {
            ApiError apiError = (ApiError) error;
            if (apiError.getCode() == 401) {
                String cause = apiError.getErrCause();
                if (cause != null && !cause.isEmpty()) {
                    SessionManager.getInstance().setSessionToken(cause);
                    activity.loadSearchPage(isRefresh, page, activity.query);
                    return;
                }
            } else if (apiError.getCode() == 400) {
                activity.fetchSessionToken(1, page, isRefresh);
                return;
            }
        }
        activity.showSnackbar(activity.getString(R.string.err_no_internet_smart_views));
        activity.onSearchResultsLoaded(page, true);
    }
}
