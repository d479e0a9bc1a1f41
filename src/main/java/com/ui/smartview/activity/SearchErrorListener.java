/*
 * Cleans up after a failed guest-login request sent by
 * SearchSmartViewActivity.refreshSessionThenLoad and tells the user the connection failed. The
 * constructor fixes mode at 1, which routes the failure to the activity's template-results
 * cleanup; mode 0 holds the matching cleanup for the tag list. Every step reads and changes the
 * activity's public fields and views directly, and only while ActivityUtils.isValidActivity
 * accepts the activity's selfActivity.
 */
package com.ui.smartview.activity;

import unnamed.ListUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bg.brochuremaker.R;
import com.optimumbrew.library.core.volley.VolleyErrorLogger;

import java.util.ArrayList;

import unnamed.ActivityUtils;
import unnamed.ListItem;
import unnamed.TagsErrorRunnable;

public final class SearchErrorListener implements Response.ErrorListener {
    /**
     * Activity whose lists, adapters and views this listener repairs when the request fails.
     */
    public final SearchSmartViewActivity activity;
    /**
     * Chooses which list to repair: 1 for template results, 0 for tags; set only by the
     * constructor.
     */
    public final int mode;
    /**
     * Page the failed request was for; page 1 with an empty list leads to the error layout instead
     * of a partial list.
     */
    public final int page;

    public SearchErrorListener(SearchSmartViewActivity activity, int page) {
        this.activity = activity;
        this.mode = 1;
        this.page = page;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        // onDestroy sets selfActivity to null, so a failure delivered late does no view work.
        if (ActivityUtils.isValidActivity(this.activity.selfActivity)) {
            VolleyErrorLogger.getErrorMessage(volleyError);
            int i = this.mode;
            if (i != 0) {
                if (i == 1) {
                    // Template path: the error view is hidden first so handleLoadError can decide
                    // again whether it should show, then handleLoadError stops the spinner,
                    // removes loading and placeholder rows and, with true, clears the adapter's
                    // isLoading flag.
                    this.activity.hideError();
                    this.activity.handleLoadError(this.page, true);
                    this.activity.showMessage(this.activity.getString(R.string.err_no_internet_templates));
                    return;
                }
                return;
            }
            // Tag path: stops the tag spinner before the row cleanup below, which mirrors
            // stopLoading and removeLoadingItem for the results list.
            this.activity.hideError();
            int nextPage = this.page;
            if (this.activity.tagRefreshLayout != null) {
                this.activity.tagRefreshLayout.setRefreshing(false);
            }
            // remove the trailing loading item
            if (this.activity.tags.size() > 0 && ListUtils.getFromEnd(this.activity.tags, -1) == null) {
                try {
                    this.activity.tags.remove(this.activity.tags.size() - 1);
                    this.activity.tagsAdapter.notifyItemRemoved(this.activity.tags.size());
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
            // remove the placeholder item with id -11 from the last or second last position
            try {
                if (this.activity.tags.size() > 0 && this.activity.tags.get(this.activity.tags.size() - 1) != null
                        && this.activity.tags.get(this.activity.tags.size() - 1).getId() != null
                        && this.activity.tags.get(this.activity.tags.size() - 1).getId() == -11) {
                    this.activity.tags.remove(this.activity.tags.size() - 1);
                    this.activity.tagsAdapter.notifyItemRemoved(this.activity.tags.size());
                } else if (this.activity.tags.size() > 1) {
                    if (this.activity.tags.get(this.activity.tags.size() - 2) != null
                            && this.activity.tags.get(this.activity.tags.size() - 2).getId() != null
                            && this.activity.tags.get(this.activity.tags.size() - 2).getId() == -11) {
                        this.activity.tags.remove(this.activity.tags.size() - 2);
                        this.activity.tagsAdapter.notifyItemRemoved(this.activity.tags.size() - 1);
                    }
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
            // A failed first page with no tags left ends in updateTagErrorView, which swaps the
            // tag list for its error layout.
            if (nextPage == 1) {
                if (this.activity.tags == null || this.activity.tags.size() == 0) {
                    ArrayList<ListItem> list = new ArrayList<>();
                    if (list.size() > 0) {
                        this.activity.tags.addAll(list);
                        this.activity.tagsAdapter.notifyItemInserted(this.activity.tagsAdapter.getItemCount());
                    } else {
                        this.activity.updateTagErrorView();
                    }
                }
            }
            // Clears the tag adapter's isLoadingMore flag only after the rows are gone, and posts
            // TagsErrorRunnable to the list's queue so it runs after those removals.
            this.activity.tagsAdapter.isLoadingMore = Boolean.FALSE;
            this.activity.tagsList.post(new TagsErrorRunnable(this.activity));
            this.activity.showMessage(this.activity.getString(R.string.err_no_unable_to_connect));
        }
    }
}
