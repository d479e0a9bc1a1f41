/*
 * Passes a Volley error to one of two static handlers on the owning fragment, chosen by the route
 * number fixed at construction, along with the owner and tag.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class ErrorResponseRouter implements Response.ErrorListener {
    public final int route;
    public final CloudMyDesignFragment owner;
    public final String tag;

    public ErrorResponseRouter(CloudMyDesignFragment owner, String tag, int i) {
        this.route = i;
        this.owner = owner;
        this.tag = tag;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        switch (this.route) {
            case 0:
                CloudMyDesignFragment.onDesignDetailError(this.owner, this.tag, volleyError);
                return;
            // Every route other than 0, not only 1, goes to the rename handler.
            default:
                CloudMyDesignFragment.onRenameDesignError(this.owner, this.tag, volleyError);
                return;
        }
    }
}
