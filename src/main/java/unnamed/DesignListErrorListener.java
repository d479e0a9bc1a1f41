package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * One listener for two list requests; mode picks the owner. Mode 0: the error side of
 * CloudMyDesignFragment's design list request. Mode 2: the success side of MyUploadsFragment's
 * uploads request (its error side is UploadResponseListener).
 */
public final class DesignListErrorListener<T> implements Response.Listener<T>, Response.ErrorListener {
    public final Object owner;
    public final int page;
    public final boolean flag;
    public final String requestJson;
    public final int mode;

    public DesignListErrorListener(Object owner, int page, boolean flag, String requestJson, int mode) {
        this.owner = owner;
        this.page = page;
        this.flag = flag;
        this.requestJson = requestJson;
        this.mode = mode;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        switch (this.mode) {
            case 0:
                CloudMyDesignFragment.onMyDesignsError((CloudMyDesignFragment) this.owner, this.page, this.flag, this.requestJson, error);
                return;
            default:
                return;
        }
    }

    @Override
    public void onResponse(T response) {
        switch (this.mode) {
            case 2:
                MyUploadsFragment.onUploadsLoaded((MyUploadsFragment) this.owner, this.page, (UploadListResponse) response);
                return;
            default:
                return;
        }
    }
}
