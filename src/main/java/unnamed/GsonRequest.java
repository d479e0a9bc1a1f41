/*
 * Both constructors forward every argument unchanged to the matching ApiRequest constructor, so
 * request building, headers and response parsing are defined there.
 */
package unnamed;

import com.android.volley.Response;

import java.util.Map;

/**
 * The API request under the name some callers use; all behaviour is ApiRequest's.
 */
public class GsonRequest<T> extends ApiRequest<T> {

    /**
     * The HTTP method is left to ApiRequest's shorter constructor.
     */
    public GsonRequest(String url, String jsonData, Class<T> responseType, Map<String, String> headers, Response.Listener<T> listener, Response.ErrorListener errorListener) {
        super(url, jsonData, responseType, headers, listener, errorListener);
    }

    /**
     * method is passed on as given, for example one of Volley's Request.Method constants.
     */
    public GsonRequest(int method, String url, String jsonData, Class<T> responseType, Map<String, String> headers, Response.Listener<T> listener, Response.ErrorListener errorListener) {
        super(method, url, jsonData, responseType, headers, listener, errorListener);
    }
}
