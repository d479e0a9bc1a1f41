/*
 * Sends a JSON request to the app's API and turns the reply into a typed result or an ApiError.
 * The request is POST unless a method is given, its body is jsonData as UTF-8, and fixed device
 * headers are added to any caller headers. Each reply is read twice with Gson: first as the
 * ApiResponse envelope to get the code, then, only when that code is 200, as responseType. A
 * cacheTtl above zero replaces Volley's header-based expiry for successful replies. The params map
 * only collects call details through several same-acting methods.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

import com.android.volley.AuthFailureError;
import com.android.volley.Cache;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * A JSON request to the app's API. The body is the given JSON text; the answer is read as
 * ApiResponse first and, when its code is 200, as the given response class. Any other code is
 * delivered as an ApiError.
 */
public class ApiRequest<T> extends Request<T> {

    /**
     * One Gson instance serves both parse passes of this request.
     */
    public final Gson gson = new Gson();
    public final Class<T> responseType;
    public final Response.Listener<T> listener;
    public final String jsonData;
    public Map<String, String> headers;
    /** Information about the call (api name, request JSON) kept for error reports. */
    public final HashMap<String, String> params = new HashMap<>();
    /**
     * Taken from VolleyQueue.context when the request is built; when it is null, getHeaders leaves
     * out the package name and version headers.
     */
    public Context context;
    /**
     * Zero, the default, keeps the expiry Volley reads from the response headers.
     */
    public long cacheTtl;

    public ApiRequest(String url, String jsonData, Class<T> responseType, Map<String, String> headers, Response.Listener<T> listener, Response.ErrorListener errorListener) {
        this(Method.POST, url, jsonData, responseType, headers, listener, errorListener);
    }

    public ApiRequest(int method, String url, String jsonData, Class<T> responseType, Map<String, String> headers, Response.Listener<T> listener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.jsonData = jsonData;
        this.responseType = responseType;
        this.headers = headers;
        this.listener = listener;
        this.context = VolleyQueue.context;
    }

    /**
     * Every alias below writes into this same map, so a later value for an existing key replaces
     * the earlier one.
     */
    public void addParam(String key, String value) {
        this.params.put(key, value);
    }

    public void putParam(String key, String value) {
        addParam(key, value);
    }

    public void putExtra(String key, String value) {
        addParam(key, value);
    }

    public void putRequestInfo(String key, String value) {
        addParam(key, value);
    }

    public void addTrackerParam(String key, String value) {
        addParam(key, value);
    }

    /** Keeps a successful answer in Volley's cache for the given number of milliseconds. */
    public void setCacheExpiry(long ttlMs) {
        this.cacheTtl = ttlMs;
    }

    public void setCacheTtl(long ttlMs) {
        setCacheExpiry(ttlMs);
    }

    public void setCacheDuration(long ttlMs) {
        setCacheExpiry(ttlMs);
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // Caller headers go in first, so a fixed header below replaces a caller entry with the
        // same name; the headers field itself is not changed.
        HashMap<String, String> map = new HashMap<>();
        if (this.headers != null) {
            map.putAll(this.headers);
        }
        map.put("device_platform", "Android");
        map.put("device_os_version", String.valueOf(Build.VERSION.RELEASE));
        if (this.context != null) {
            map.put("project_package_name", this.context.getApplicationContext().getPackageName());
            map.put("device_application_version", versionCode(this.context));
        }
        map.put("Accept", "application/json");
        return map;
    }

    /**
     * Any failure reading the package info gives "0", so getHeaders never fails on it.
     */
    private static String versionCode(Context context) {
        try {
            return String.valueOf(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode);
        } catch (Exception e) {
            return "0";
        }
    }

    /** Calls to one address differ by their body (search term, page), so the body is part of the key. */
    @Override
    public String getCacheKey() {
        // For example, two calls to one URL with bodies {"page":1} and {"page":2} get different
        // keys, so one cached reply is not served for the other.
        return super.getCacheKey() + (this.jsonData == null ? "" : this.jsonData);
    }

    @Override
    public String getBodyContentType() {
        return "application/json; charset=utf-8";
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        // A null jsonData sends no body at all.
        return this.jsonData == null ? null : this.jsonData.getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public void deliverResponse(T response) {
        if (this.listener != null) {
            this.listener.onResponse(response);
        }
    }

    @Override
    public Response<T> parseNetworkResponse(NetworkResponse networkResponse) {
        try {
            // Uses the charset named in the Content-Type header, or UTF-8 when none is named.
            String body = new String(networkResponse.data, HttpHeaderParser.parseCharset(networkResponse.headers, "UTF-8"));
            ApiResponse apiResponse = this.gson.fromJson(body, ApiResponse.class);
            // An empty body makes Gson return null, and a body without "code" leaves the code
            // null; both count as a parse error, not an ApiError.
            if (apiResponse == null || apiResponse.getCode() == null) {
                return Response.error(new ParseError(networkResponse));
            }
            int code = apiResponse.getCode();
            if (code == 200) {
                return Response.success(this.gson.fromJson(body, this.responseType), cacheEntry(networkResponse));
            }
            // A 401 without is_token_expire is not handled here and falls through to the general
            // ApiError below.
            if (code == 401 && apiResponse.isTokenExpire()) {
                SessionResponse sessionResponse = this.gson.fromJson(body, SessionResponse.class);
                // A reply without a data object gives an empty token rather than null.
                String newToken = sessionResponse.getResponse() != null ? sessionResponse.getResponse().getSessionToken() : "";
                return Response.error(new ApiError(401, apiResponse.getMessage(), newToken));
            }
            // A missing cause becomes "", so getErrCause is not null on this path.
            return Response.error(new ApiError(code, apiResponse.getMessage(), apiResponse.getCause() != null ? apiResponse.getCause() : ""));
        } catch (UnsupportedEncodingException | JsonSyntaxException e) {
            // Malformed JSON (JsonSyntaxException) or an unknown charset name in the header both
            // end up as a ParseError.
            return Response.error(new ParseError(e));
        }
    }

    private Cache.Entry cacheEntry(NetworkResponse networkResponse) {
        // When parseCacheHeaders returns null, the entry is passed on unchanged.
        Cache.Entry entry = HttpHeaderParser.parseCacheHeaders(networkResponse);
        if (entry != null && this.cacheTtl > 0) {
            long now = System.currentTimeMillis();
            // Both times are set to the same value, so the entry is never served stale while being
            // refreshed. For example, with a cacheTtl of 60000 the reply counts as fresh for one
            // minute and is fetched again after that.
            entry.softTtl = now + this.cacheTtl;
            entry.ttl = now + this.cacheTtl;
        }
        return entry;
    }
}
