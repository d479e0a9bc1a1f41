/*
 * Volley error listener built for one uploads page request. It passes the page index and reset
 * flag it was built with, so the failure handler deals with the request that failed.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/** Error side of MyUploadsFragment's uploads request; pairs with DesignListErrorListener mode 2. */
public final class UploadResponseListener implements Response.ErrorListener {
    public final MyUploadsFragment fragment;
    public final int pageIndex;
    public final boolean resetAdapter;
    public final String requestJson;

    public UploadResponseListener(MyUploadsFragment fragment, int pageIndex, boolean resetAdapter, String requestJson) {
        this.fragment = fragment;
        this.pageIndex = pageIndex;
        this.resetAdapter = resetAdapter;
        this.requestJson = requestJson;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // The static handler takes the fragment as an argument, so the listener holds no logic of
        // its own.
        MyUploadsFragment.onUploadsFailed(this.fragment, this.pageIndex, this.resetAdapter, error);
    }
}
