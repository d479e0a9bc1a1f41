/*
 * Volley success callback that binds one page number and the first-call flag to a design list
 * request, then forwards the parsed MyDesignListResponse with both to CloudMyDesignFragment's
 * static handler.
 */
package unnamed;

import com.android.volley.Response;

/** Success side of CloudMyDesignFragment's design list request for one page. */
public final class DesignListSuccessListener implements Response.Listener<MyDesignListResponse> {
    public final CloudMyDesignFragment owner;
    public final int page;
    public final boolean isFirstTimeCallAPI;

    public DesignListSuccessListener(CloudMyDesignFragment owner, int page, boolean isFirstTimeCallAPI) {
        this.owner = owner;
        this.page = page;
        this.isFirstTimeCallAPI = isFirstTimeCallAPI;
    }

    @Override
    public void onResponse(MyDesignListResponse response) {
        // The handler takes the flag before the page, unlike this class's constructor.
        CloudMyDesignFragment.onMyDesignsSuccess(this.owner, this.isFirstTimeCallAPI, this.page, response);
    }
}
