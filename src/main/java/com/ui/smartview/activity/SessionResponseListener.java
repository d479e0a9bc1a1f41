/*
 * Volley success callback for the guest-session request that
 * SmartViewSearchActivity.fetchSessionToken sends when no session token is stored. A non-empty
 * token is saved in SessionManager, and the page that was waiting for it is requested again with
 * the same page number and refresh flag. A missing or empty token stops the matching refresh
 * spinner and lets the host show its empty or error view.
 */
package com.ui.smartview.activity;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Response;

import unnamed.AppUtils;
import unnamed.SessionManager;
import unnamed.SessionTokenResponse;

/**
 * Handles the session token response and then loads the tag list or the search results again
 */
public final class SessionResponseListener implements Response.Listener<SessionTokenResponse> {
    public final SmartViewSearchActivity host;
    /**
     * Only the constructor sets mode, and it always sets it to 1, so onResponse takes the search
     * branches; the tag branches would call loadTagPage or handleTagsEmpty instead.
     */
    public final int mode; // 0=tag, 1=search
    public final int page;
    public final Boolean isRefresh;

    public SessionResponseListener(SmartViewSearchActivity host, int page, Boolean isRefresh) {
        this.host = host;
        this.mode = 1;
        this.page = page;
        this.isRefresh = isRefresh;
    }

    @Override
    public void onResponse(SessionTokenResponse response) {
        // Acts only while AppUtils.isValidActivity accepts the host's hostActivity, so no views
        // are touched once that check fails.
        if (AppUtils.isValidActivity(host.hostActivity)) {
            if (response != null && response.getResponse() != null && response.getResponse().getSessionToken() != null) {
                String str = response.getResponse().getSessionToken();
                boolean z = SmartViewSearchActivity.skipNextSearch;
                if (str != null && str.length() > 0) {
                    // The token is stored before the retry because loadSearchPage reads it from
                    // SessionManager; if it were still empty there, the retry would request yet
                    // another session.
                    SessionManager.getInstance().setSessionToken(response.getResponse().getSessionToken());
                    switch (mode) {
                        case 0: // tag mode
                            host.loadTagPage(Integer.valueOf(page), isRefresh);
                            break;
                        case 1: // search mode
                            // The retry uses the host's current query, not a query captured when
                            // the request was sent.
                            host.loadSearchPage(isRefresh, Integer.valueOf(page), host.query);
                            break;
                    }
                } else {
                    // A token that is present but empty gets the same handling as a response with
                    // no token at all.
                    switch (mode) {
                        case 0:
                            SwipeRefreshLayout swipeRefreshLayout = host.swipeTagRefresh;
                            if (swipeRefreshLayout != null) {
                                swipeRefreshLayout.setRefreshing(false);
                            }
                            host.handleTagsEmpty();
                            break;
                        case 1:
                            SwipeRefreshLayout swipeRefreshLayout2 = host.swipeRefresh;
                            if (swipeRefreshLayout2 != null) {
                                swipeRefreshLayout2.setRefreshing(false);
                            }
                            host.handleNoResults();
                            break;
                    }
                }
            } else {
                switch (mode) {
                    case 0:
                        SwipeRefreshLayout swipeRefreshLayout = host.swipeTagRefresh;
                        if (swipeRefreshLayout != null) {
                            swipeRefreshLayout.setRefreshing(false);
                        }
                        host.handleTagsEmpty();
                        break;
                    case 1:
                        SwipeRefreshLayout swipeRefreshLayout2 = host.swipeRefresh;
                        if (swipeRefreshLayout2 != null) {
                            swipeRefreshLayout2.setRefreshing(false);
                        }
                        host.handleNoResults();
                        break;
                }
            }
        }
    }
}
