/*
 * The loader, loading rows and error view are cleared before any check, so even a dropped reply
 * ends the spinner. A reply whose request category no longer equals the activity's query is
 * ignored, which keeps a slow earlier search out of the new results. Cards are matched by json id
 * against the current results, only unseen ones are appended, and the adapter's hasNextPage and
 * nextPage are then set for its scroll listener.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import com.android.volley.Response;
import com.ui.smartview.activity.SmartViewSearchActivity;

import java.util.ArrayList;

/**
 * One page of SmartViewSearchActivity's search results. A late reply to an older query is dropped;
 * later pages add only templates not yet listed; the adapter learns whether a next page exists.
 */
public final class SearchResponseHandler implements Response.Listener<SearchResponse> {
    public final SmartViewSearchActivity activity;
    public final int kind;
    public final PageRequest request;
    public final Integer page;

    public SearchResponseHandler(SmartViewSearchActivity activity, int kind, PageRequest request, Integer page) {
        this.activity = activity;
        this.kind = kind;
        this.request = request;
        this.page = page;
    }

    @Override
    public void onResponse(SearchResponse response) {
        activity.stopRefreshAndRemoveLoader();
        activity.removeLoadingItems();
        activity.hideErrorView();
        // Any missing piece, including a null is_next_page or code, returns before the list or
        // paging state changes, so hasNextPage keeps its previous value.
        if (!AppUtils.isValidActivity(activity.hostActivity) || !activity.query.equals(request.getSearchCategory())
                || response == null || response.getData() == null || response.getData().getIsNextPage() == null || response.getCode() == null) {
            return;
        }
        ArrayList<JsonListObj> cards = response.getData().getSampleCards();
        if (cards != null && cards.size() > 0) {
            activity.resultsAdapter.showEmpty = Boolean.FALSE;
            ArrayList<JsonListObj> newCards = new ArrayList<>();
            for (JsonListObj card : cards) {
                boolean listed = false;
                for (JsonListObj existing : activity.results) {
                    // Each card is compared with every listed entry; null rows and rows without an
                    // id never match, so a card with a null id is always added.
                    if (existing != null && existing.getJsonId() != null && existing.getJsonId().equals(card.getJsonId())) listed = true;
                }
                if (!listed) newCards.add(card);
            }
            if (page == 1) {
                if (newCards.size() > 0) {
                    // start is taken before the optional message row is added, so the notified
                    // range covers it too: with 0 rows before, a message and 5 cards give start 0
                    // and count 6.
                    int start = activity.resultsAdapter.getItemCount();
                    // Code 427 with a message puts a message row (id -20) ahead of the templates.
                    if (response.getCode() == 427 && response.getMessage() != null && !response.getMessage().isEmpty()) {
                        activity.results.add(new JsonListObj(-20, response.getMessage()));
                        if (activity.emptyLayout != null) activity.emptyLayout.setVisibility(View.VISIBLE);
                    } else if (activity.emptyLayout != null) {
                        activity.emptyLayout.setVisibility(View.GONE);
                    }
                    activity.results.addAll(newCards);
                    activity.resultsAdapter.notifyItemRangeInserted(start, activity.resultsAdapter.getItemCount() - start);
                } else {
                    // A first page whose cards are all already listed is reported like an empty
                    // page.
                    activity.onSearchResultsLoaded(page, response.getData().getIsNextPage());
                }
                // Logged once per typed search; only code 200 counts as success.
                if (SmartViewSearchActivity.skipNextSearch) {
                    Bundle bundle = new Bundle();
                    if (activity.query != null && !activity.query.isEmpty()) bundle.putString("name", activity.query.toLowerCase());
                    bundle.putString("click_from", "menu_smartview");
                    bundle.putString("extra_parameter_2", response.getCode() == 200 ? "success" : "failed");
                    AnalyticsLogger.getInstance().logEvent("smartview_search", bundle);
                    // Cleared after logging so later first-page replies are not logged until the
                    // flag is set again.
                    SmartViewSearchActivity.skipNextSearch = false;
                }
            } else {
                activity.results.addAll(newCards);
                // Later pages get no message row; 30 rows plus 10 new cards notify from position
                // 30, count 10, and no new cards notify an empty range.
                activity.resultsAdapter.notifyItemRangeInserted(activity.results.size() - newCards.size(), newCards.size());
            }
        } else {
            activity.onSearchResultsLoaded(page, response.getData().getIsNextPage());
        }
        // is_next_page was checked for null above. Page 3 with more to come sets nextPage 4; false
        // leaves nextPage as it is and stops the scroll listener from asking.
        if (response.getData().getIsNextPage()) {
            activity.resultsAdapter.nextPage = page + 1;
            activity.resultsAdapter.hasNextPage = true;
        } else {
            activity.resultsAdapter.hasNextPage = false;
        }
    }
}
