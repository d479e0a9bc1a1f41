/*
 * Receives the guest-login response requested by SearchSmartViewActivity.refreshSessionThenLoad. A
 * non-empty session token is saved in PrefsStore and the interrupted call is made again with the
 * same page and refresh flag, which now finds the token. A missing or empty token stops the
 * matching refresh spinner and shows the error view instead.
 */
package com.ui.smartview.activity;

import com.android.volley.Response;

import unnamed.ActivityUtils;
import unnamed.SessionTokenResponse;
import unnamed.PrefsStore;

public final class SearchResponseListener implements Response.Listener {
    public final SearchSmartViewActivity activity;
    /**
     * 1 resumes searchTemplates, 0 resumes loadTags; the constructor always sets 1.
     */
    public final int mode;
    public final int page;
    /**
     * The isFresh flag of the interrupted call, handed back unchanged on retry.
     */
    public final Boolean refresh;

    public SearchResponseListener(SearchSmartViewActivity activity, int page, Boolean refresh) {
        this.activity = activity;
        this.mode = 1;
        this.page = page;
        this.refresh = refresh;
    }

    @Override
    public void onResponse(Object sessionTokenResponse) {
        String sessionToken;
        SessionTokenResponse sessionTokenResponse2 = (SessionTokenResponse) sessionTokenResponse;
        if (ActivityUtils.isValidActivity(this.activity.selfActivity)) {
            // A null response, wrapper or token means no session; the spinner is stopped here
            // because no retry will stop it.
            if (sessionTokenResponse2 == null || sessionTokenResponse2.getResponse() == null || sessionTokenResponse2.getResponse().getSessionToken() == null) {
                int i = this.mode;
                if (i == 0) {
                    if (this.activity.tagRefreshLayout != null) {
                        this.activity.tagRefreshLayout.setRefreshing(false);
                    }
                    this.activity.updateTagErrorView();
                    return;
                } else if (i == 1) {
                    if (this.activity.refreshLayout != null) {
                        this.activity.refreshLayout.setRefreshing(false);
                    }
                    this.activity.showError();
                    return;
                } else {
                    return;
                }
            }
            sessionToken = sessionTokenResponse2.getResponse().getSessionToken();
            // An empty token is handled like a missing one and falls through to the error branches
            // below.
            if (sessionToken != null && sessionToken.length() > 0) {
                PrefsStore.getInstance().setSessionToken(sessionTokenResponse2.getResponse().getSessionToken());
                int i = this.mode;
                if (i == 0) {
                    this.activity.loadTags(this.page, this.refresh);
                } else if (i == 1) {
                    // The retry reads activity.currentQuery when the token arrives, so it searches
                    // whatever query is current at that moment.
                    this.activity.searchTemplates(this.refresh, this.page, this.activity.currentQuery);
                }
            } else if (this.mode == 0) {
                if (this.activity.tagRefreshLayout != null) {
                    this.activity.tagRefreshLayout.setRefreshing(false);
                }
                this.activity.updateTagErrorView();
            } else if (this.mode == 1) {
                if (this.activity.refreshLayout != null) {
                    this.activity.refreshLayout.setRefreshing(false);
                }
                this.activity.showError();
            }
        }
    }
}
