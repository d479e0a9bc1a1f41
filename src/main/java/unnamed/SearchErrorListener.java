package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.bg.brochuremaker.R;

/**
 * A failed page of SearchHomeFragment's template search: 400 fetches a new session and retries,
 * 401 with a cause stores it as the token and retries; other failures show the message and end
 * the load.
 */
public final class SearchErrorListener implements Response.ErrorListener {
    public final SearchHomeFragment fragment;
    public final int page;
    public final Boolean isResetList;

    public SearchErrorListener(SearchHomeFragment fragment, int page, Boolean isResetList) {
        this.fragment = fragment;
        this.page = page;
        this.isResetList = isResetList;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (!ActivityUtils.isValid(fragment.activity) || !fragment.isAdded()) return;
        if (error instanceof ApiError) {
            ApiError apiError = (ApiError) error;
            if (apiError.getCode() == 400) {
                fragment.loadSessionThenFetch(1, page, isResetList);
                return;
            }
            String cause = apiError.getErrCause();
            if (apiError.getCode() == 401 && cause != null && !cause.isEmpty()) {
                AppPreferences.getInstance().setSessionToken(cause);
                fragment.searchTemplates(isResetList, page, fragment.categoryName);
                return;
            }
            fragment.showSnackBar(error.getMessage());
        } else {
            fragment.showSnackBar(fragment.getString(R.string.err_no_internet_smart_views));
        }
        SearchHomeFragment.onSamplesLoadFinished(fragment, page, true);
    }
}
