package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Errors go to ItemFragment and responses to FolderChooserActivity, so owner must cast to
 * whichever is called. The response must be an ItemListResponse.
 */
public final class VolleyCallback implements Response.Listener, Response.ErrorListener {
    public final BaseFragment2 owner;
    public final int requestId;
    public final String tag;

    public VolleyCallback(BaseFragment2 owner, int requestId, String tag) {
        this.owner = owner;
        this.requestId = requestId;
        this.tag = tag;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        ItemFragment.handleError((ItemFragment) owner, requestId, tag, error);
    }

    @Override
    public final void onResponse(Object response) {
        FolderChooserActivity.handleResponse((FolderChooserActivity) owner, requestId, tag, (ItemListResponse) response);
    }
}
