package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Errors and responses of a folder list page go to FolderChooserActivity, so owner must be one.
 * The response must be an ItemListResponse.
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
        FolderChooserActivity.handleError((FolderChooserActivity) owner, requestId, tag, error);
    }

    @Override
    public final void onResponse(Object response) {
        FolderChooserActivity.handleResponse((FolderChooserActivity) owner, requestId, tag, (ItemListResponse) response);
    }
}
