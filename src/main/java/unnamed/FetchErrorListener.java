/*
 * Handles a failed search fetch for EditorSearchFragment, using the page index, refresh flag and
 * query captured at construction. It first clears the fragment's lastSearch, then stops if the
 * activity is no longer valid or the fragment is detached. For an ApiError with code 400 it
 * requests a new session token, passing the same page, flag and query on. For code 401 with a
 * non-empty cause string, it stores that string as the session token and repeats the sticker
 * request. All other paths, 400 included, show a snackbar chosen by searchType and end the load
 * for the page.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bg.brochuremaker.R;

public final class FetchErrorListener implements Response.ErrorListener {

    public final EditorSearchFragment presenter;
    public final String query;
    public final Boolean isRefresh;
    public final Integer pageIndex;

    public FetchErrorListener(EditorSearchFragment presenter,
                              Integer pageIndex,
                              Boolean isRefresh,
                              String query) {
        this.presenter = presenter;
        this.pageIndex = pageIndex;
        this.isRefresh = isRefresh;
        this.query = query;
    }

    @Override
    public void onErrorResponse(VolleyError error) {

        // Cleared before the validity check, so it is reset even when the screen is already gone
        // and nothing else runs.
        presenter.lastSearch = "";

        if (!ActivityUtils.isActivityValid(presenter.activity) || !presenter.isAdded()) {
            return;
        }

        if (error instanceof ApiError) {
            // Known Error
            ApiError apiError = (ApiError) error;
            // Only the 401 retry sets this to false; a 400 token request still falls through to
            // the snackbar and the load-ending call below.
            boolean isResumeEnabled = true;
            int noneValue = EditorSearchFragment.NONE_VALUE;
            int errorCode = CommonUtils2.getCode(apiError);
            int TOKEN_ERROR_CODE = 400;
            int RESUME_BACKGROUND_ERROR_CODE = 401;
            if (errorCode == TOKEN_ERROR_CODE) {
                presenter.requestSessionToken(1, pageIndex, isRefresh, query);
            } else if (errorCode == RESUME_BACKGROUND_ERROR_CODE) {
                String accessToken = apiError.getErrCause();
                // A 401 whose cause is null or empty gets no retry and is reported like any other
                // code.
                if (accessToken != null && accessToken.length() > 0) {
                    AppPreferences.getInstance().setSessionToken(accessToken);
                    presenter.requestStickers(isRefresh, pageIndex, query);
                    isResumeEnabled = false;
                }
            }
            if (isResumeEnabled) {
                // searchType 1, 2 and 3 pick the graphics, shapes and text-art messages; any other
                // value uses the generic connection message.
                String message = presenter.searchType == 2 ?
                        presenter.activity.getResources().getString(R.string.err_no_internet_shapes) :
                        presenter.searchType == 3 ?
                                presenter.activity.getResources().getString(R.string.err_no_internet_text_arts) :
                                presenter.searchType == 1 ?
                                        presenter.activity.getResources().getString(R.string.err_no_internet_graphics)
                                        : presenter.activity.getResources().getString(R.string.err_no_unable_to_connect);
                presenter.showSnackBar(message);
                EditorSearchFragment.finishStickerLoad(presenter, pageIndex, true);
            }
        } else {
            // Unknown Error
            String message = presenter.searchType == 2 ?
                    presenter.activity.getResources().getString(R.string.err_no_internet_shapes) :
                    presenter.searchType == 3 ?
                            presenter.activity.getResources().getString(R.string.err_no_internet_text_arts) :
                            presenter.searchType == 1 ?
                                    presenter.activity.getResources().getString(R.string.err_no_internet_graphics)
                                    : presenter.activity.getResources().getString(R.string.err_no_unable_to_connect);
            presenter.showSnackBar(message);
            EditorSearchFragment.finishStickerLoad(presenter, pageIndex, true);
        }
    }

}
