package unnamed;

import com.android.volley.Response;

/**
 * Success side of CloudMyDesignFragment's design requests; pairs with ErrorResponseRouter. Route 0
 * is the design detail answer, any other route the rename answer.
 */
public final class SuccessResponseListener<T> implements Response.Listener<T> {
    public final CloudMyDesignFragment owner;
    public final String tag;
    public final int route;

    public SuccessResponseListener(CloudMyDesignFragment owner, String tag, int route) {
        this.owner = owner;
        this.tag = tag;
        this.route = route;
    }

    @Override
    public void onResponse(T response) {
        switch (this.route) {
            case 0:
                CloudMyDesignFragment.onDesignDetailSuccess(this.owner, this.tag, (DesignResponse) response);
                return;
            default:
                CloudMyDesignFragment.onRenameDesignSuccess(this.owner, this.tag, (RenameDesignResponse) response);
                return;
        }
    }
}
