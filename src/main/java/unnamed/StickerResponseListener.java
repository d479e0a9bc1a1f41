/*
 * Handles one page of an image search, with one listener created per request and bound to that
 * page's number. It first clears the fragment's loading state, stops if the fragment is gone, then
 * merges the images into stickerItems and sets the adapter's paging fields before
 * finishStickerLoad runs.
 */
package unnamed;

import com.android.volley.Response;

import java.util.ArrayList;

/**
 * A page of EditorSearchFragment's image search: page 1 replaces the results, later pages are
 * appended; an empty first page shows the error view. The grid's next page and last-page flag
 * follow the answer's is_next_page.
 */
public final class StickerResponseListener implements Response.Listener<StickerSearchResponse> {
    public final EditorSearchFragment fragment;
    public final String category;
    public final int page;

    public StickerResponseListener(EditorSearchFragment fragment, String category, int page) {
        this.fragment = fragment;
        this.category = category;
        this.page = page;
    }

    @Override
    public void onResponse(StickerSearchResponse response) {
        // The loading UI is reset before the liveness check, so it is cleared even when the answer
        // is then dropped.
        fragment.lastSearch = "";
        fragment.finishStickerRefresh();
        fragment.removeStickerLoadingFooter();
        if (!ActivityUtils.isActivityValid(fragment.activity) || !fragment.isAdded()) return;
        // A missing data block or is_next_page is treated as a failed page with no next page.
        if (response == null || response.getData() == null || response.getData().getIsNextPage() == null) {
            EditorSearchFragment.finishStickerLoad(fragment, page, false);
            return;
        }
        boolean hasNext = response.getData().getIsNextPage();
        ArrayList<StickerItem> found = response.getData().getStickerList();
        if (found != null && !found.isEmpty()) {
            fragment.showStickerList();
            // Page 1 replaces the results: 20 old items plus 20 found leaves 20, not 40.
            if (page == 1) fragment.stickerItems.clear();
            fragment.stickerItems.addAll(found);
            if (fragment.stickerAdapter != null) {
                fragment.stickerAdapter.isLoading = false;
                // For later pages, appending 10 items to a list now 30 long notifies the range
                // that starts at 20 with a count of 10.
                if (page == 1) fragment.stickerAdapter.notifyDataSetChanged();
                else fragment.stickerAdapter.notifyItemRangeInserted(fragment.stickerItems.size() - found.size(), found.size());
            }
        }
        // Runs even when no items were found, so an empty last page still sets isLastPage.
        if (fragment.stickerAdapter != null) {
            fragment.stickerAdapter.isLastPage = !hasNext;
            if (hasNext) fragment.stickerAdapter.page = page + 1;
        }
        EditorSearchFragment.finishStickerLoad(fragment, page, hasNext);
    }
}
