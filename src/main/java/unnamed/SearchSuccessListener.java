/*
 * Loader, loading footer and error view are cleared first, then the reply is dropped if the
 * fragment is detached or its activity invalid. Unseen templates are picked by
 * SearchHomeFragment.filterNewSamples and appended; empty outcomes go to onSamplesLoadFinished.
 * After a usable reply the adapter's hasNextPage and nextPage are set, which its scroll listener
 * reads before asking for more.
 */
package unnamed;

import com.android.volley.Response;

import java.util.ArrayList;

/**
 * A page of SearchHomeFragment's template search: new templates are appended (page 1 into an
 * empty list), an empty first page shows the error view, and the list's next page follows the
 * answer's is_next_page.
 */
public final class SearchSuccessListener implements Response.Listener<SearchTemplatesResponse> {
    public final SearchHomeFragment fragment;
    public final PageRequest request;
    public final int page;

    public SearchSuccessListener(SearchHomeFragment fragment, PageRequest request, int page) {
        this.fragment = fragment;
        this.request = request;
        this.page = page;
    }

    @Override
    public void onResponse(SearchTemplatesResponse response) {
        fragment.hideSampleLoader();
        fragment.removeSampleLoadingFooter();
        SearchHomeFragment.hideErrorView(fragment);
        if (!ActivityUtils.isValid(fragment.activity) || !fragment.isAdded()) return;
        // A malformed reply is reported as having no next page, and the adapter's paging fields
        // keep their previous values.
        if (response == null || response.getData() == null || response.getData().getIsNextPage() == null) {
            SearchHomeFragment.onSamplesLoadFinished(fragment, page, false);
            return;
        }
        boolean hasMore = response.getData().getIsNextPage();
        ArrayList<JsonListObj> found = response.getData().getSampleCards();
        if (found != null && !found.isEmpty() && fragment.bgImageAdapterNEW != null) {
            // Within this method isLoading is cleared only when cards arrived; an empty page
            // leaves it set, so the scroll listener will not ask again.
            fragment.bgImageAdapterNEW.isLoading = false;
            ArrayList<JsonListObj> toBeAdded = SearchHomeFragment.filterNewSamples(fragment, found);
            fragment.sampleJsonList.addAll(toBeAdded);
            // The range starts at the old list size; with no new cards it is empty.
            fragment.bgImageAdapterNEW.notifyItemRangeInserted(fragment.sampleJsonList.size() - toBeAdded.size(), toBeAdded.size());
            if (page == 1 && toBeAdded.isEmpty()) SearchHomeFragment.onSamplesLoadFinished(fragment, page, hasMore);
        } else {
            SearchHomeFragment.onSamplesLoadFinished(fragment, page, hasMore);
        }
        if (fragment.bgImageAdapterNEW != null) {
            fragment.bgImageAdapterNEW.hasNextPage = hasMore;
            // nextPage only moves when more remain: page 2 with more sets 3.
            if (hasMore) fragment.bgImageAdapterNEW.nextPage = page + 1;
        }
    }
}
