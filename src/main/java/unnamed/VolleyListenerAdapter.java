/*
 * Connects one Volley request to its owning fragment; both callbacks forward requestId,
 * forceRefresh and tag. Errors go to PremiumSyncFragment.handleError and successes to
 * ResponseHandler.handleResponse. The owner is cast to each of those types and the response to
 * MyDesignListResponse, so any other type throws ClassCastException.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class VolleyListenerAdapter implements Response.Listener<Object>, Response.ErrorListener {
    public final BaseFragment2 owner;
    public final int requestId;
    public final boolean forceRefresh;
    public final String tag;

    public VolleyListenerAdapter(BaseFragment2 owner, int requestId, boolean forceRefresh, String tag) {
        this.owner = owner;
        this.requestId = requestId;
        this.forceRefresh = forceRefresh;
        this.tag = tag;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {

        PremiumSyncFragment.handleError((PremiumSyncFragment) owner, requestId, forceRefresh, tag, error);

    }

    @Override
    public final void onResponse(Object response) {

        ResponseHandler.handleResponse((ResponseHandler) owner, requestId, forceRefresh, tag, (MyDesignListResponse) response);

    }
}
