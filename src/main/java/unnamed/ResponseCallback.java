/*
 * Receives both the success and the error result of a Volley request and forwards each one, with
 * the stored key and name, to the matching static method of ResponseHandler.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Volley callback that routes responses to the handler
 */
public final class ResponseCallback implements Response.Listener, Response.ErrorListener {
    public final ResponseHandler owner;
    public final String key;
    public final String name;

    public ResponseCallback(ResponseHandler responseHandler, String key, String name) {
        this.owner = responseHandler;
        this.key = key;
        this.name = name;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        ResponseHandler.handleError(this.owner, this.key, this.name, volleyError);
    }

    @Override
    public final void onResponse(Object obj) {
        ResponseHandler responseHandler = owner;
        // The raw response is cast to PremiumResponse, so the request must deliver that type or
        // this throws ClassCastException.
        ResponseHandler.handleResponse(responseHandler, key, name, (PremiumResponse) obj);
    }
}
