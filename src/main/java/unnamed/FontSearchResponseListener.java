/*
 * Handles one page of a font search response for a FontSearchFragment. It first hides the
 * progress, error and empty views. If the fragment's activity is valid and the fragment is added,
 * it appends new font families to the fragment's list and adapter or takes the empty template
 * path, then updates the adapter's paging state. Finally it shows the results or logs an
 * empty-list event, depending on whether the fragment's list holds anything. page and eventName
 * are fixed for each request when the listener is built.
 */
package unnamed;

import com.android.volley.Response;

import java.util.ArrayList;

public final class FontSearchResponseListener implements Response.Listener<FontListResponse> {

    public final FontSearchFragment fragment;
    public final int page;
    public final String eventName;

    public FontSearchResponseListener(FontSearchFragment fragment, int page,String eventName) {
        this.fragment = fragment;
        this.page = page;
        this.eventName = eventName;
    }

    @Override
    public final void onResponse(FontListResponse response) {
        fragment.hideProgressBar();
        fragment.hideLoadMoreProgress();
        FontSearchFragment.hideErrorView(fragment);
        FontSearchFragment.hideEmptyView(fragment);

        // Once the activity is gone or the fragment is detached, only the view hiding above
        // happens and no list or adapter is touched.
        if (ActivityUtils2.isValidActivity(fragment.activity) && fragment.isAdded()) {
            // A missing isNextPage makes the response unusable: both the data step and the paging
            // update below are skipped.
            if (response != null && response.getData() != null && response.getData().isNextPage() != null && fragment.obFontSearchFamilyAdapter != null) {
                // A null family list and a count of zero or less both take the empty path, which
                // gets the page and whether more pages exist.
                if (response.getData().getFontFamily() == null || CommonUtils3.fontFamilyCount(response) <= 0) {
                    FontSearchFragment.obtainEmptyTemplateDataList(fragment,page, response.getData().isNextPage());
                } else {
                    fragment.obFontSearchFamilyAdapter.isLoading = false;
                    Logger.error(FontSearchFragment.TAG, "Sample List Size:" + response.getData().getFontFamily().size());
                    // filterNewFontFamilies decides which families are kept; only its result is
                    // appended.
                    ArrayList<FontFamily> fontFamilies = new ArrayList<>(FontSearchFragment.filterNewFontFamilies(fragment,response.getData().getFontFamily()));
                    if (page == 1) {

                        if (fontFamilies.size() > 0) {
                            if (fragment.fontFamilies != null && fragment.obFontSearchFamilyAdapter != null) {
                                // Inserting after the current end keeps adapter positions in step:
                                // with 20 items and 5 new ones, notifyItemRangeInserted(20, 5)
                                // covers positions 20 to 24.
                                int positionStart = fragment.fontFamilies.size();
                                fragment.fontFamilies.addAll(fontFamilies);
                                fragment.obFontSearchFamilyAdapter.notifyItemRangeInserted(positionStart, fontFamilies.size());
                            }
                        } else {

                            Logger.error(FontSearchFragment.TAG, "Offline Page Load. ");

                            // On page 1, a result that filtering leaves empty also takes the empty
                            // path.
                            FontSearchFragment.obtainEmptyTemplateDataList(fragment,page, response.getData().isNextPage());
                        }
                        // The event is logged here only for page 1, only while the static
                        // search-done flag is set, and only with a non-empty eventName and a
                        // response code.
                        if (FontSearchFragment.ON_IME_ACTION_SEARCH_DONE) {

                            if (eventName != null && !eventName.isEmpty()) {
                                if (response.getCode() != null && fragment.obFontFirebaseLogEventListener != null) {
                                    MiscUtils.logResult(eventName, response.getCode(), fragment.obFontFirebaseLogEventListener);
                                }
                            }
                        }
                    } else {
                        // Later pages append even when filtering leaves nothing, in which case the
                        // list is unchanged.
                        if (fragment.fontFamilies != null && fragment.obFontSearchFamilyAdapter != null) {
                            int positionStart = fragment.fontFamilies.size();
                            fragment.fontFamilies.addAll(fontFamilies);
                            fragment.obFontSearchFamilyAdapter.notifyItemRangeInserted(positionStart, fontFamilies.size());
                        }
                    }
                }
                if (fragment.obFontSearchFamilyAdapter != null) {
                    // isNextPage was checked non-null above, so unboxing here cannot fail; with
                    // page 2 and more data, nextPage becomes 3.
                    if (response.getData().isNextPage()) {
                        Logger.error(FontSearchFragment.TAG, "Has more data");
                        fragment.obFontSearchFamilyAdapter.nextPage = page + 1;
                        fragment.obFontSearchFamilyAdapter.hasMoreData = true;
                    } else {
                        fragment.obFontSearchFamilyAdapter.hasMoreData = false;
                    }
                }
            }

            // This check also runs after an unusable or null response, so the views follow
            // whatever the list already holds.
            if (fragment.fontFamilies != null && fragment.fontFamilies.size() > 0) {

                fragment.showResults();
                FontSearchFragment.refreshResultViews(fragment);

            } else {

                Logger.verbose(FontSearchFragment.TAG, "Empty list");
                // On an empty list the event is logged without the page-1 and search-done
                // conditions used above.
                if (eventName != null && !eventName.isEmpty()) {
                    if (response != null) {
                        if (response.getCode() != null && fragment.obFontFirebaseLogEventListener != null) {
                            MiscUtils.logResult(eventName, response.getCode(), fragment.obFontFirebaseLogEventListener);
                        }
                    }

                }
                // A null list skips the refresh, so only an existing empty list redraws the result
                // views.
                if (fragment.fontFamilies != null && fragment.fontFamilies.size() == 0) {
                    FontSearchFragment.refreshResultViews(fragment);
                }

            }
        } else {
            Logger.verbose(FontSearchFragment.TAG, "Activity Getting Null. ");

        }
    }
}
