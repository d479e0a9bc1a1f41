/*
 * Volley request that sends an optional JPEG file and a JSON string as one multipart body, then
 * reads the JSON reply with Gson. The constructor adds the parts to a MultipartBuilder, and
 * getBody and getBodyContentType each call build() on it. getHeaders adds device and app headers
 * to the caller's map. parseNetworkResponse returns a typed success only for code 200; other codes
 * become ApiError values with the server message and, for 401 and 440, an extra token or error
 * code.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class MultipartUploadRequest<T> extends Request<T> {
    public final Gson gson = new Gson();
    /**
     * The constructor replaces this default with "request_data".
     */
    public String partName = "json";
    public MultipartBuilder multipart = new MultipartBuilder();
    public final Response.Listener<T> listener;
    public final Class<T> responseType;
    public Map<String, String> headers;
    public String jsonData;
    public Context context;

    /**
     * str is the URL, str2 the file part name, str3 the JSON text and hashMap the extra headers.
     */
    public MultipartUploadRequest(String str, String str2, File file, String str3, Class<T> cls, HashMap<String, String> hashMap, Response.Listener<T> listener2, Response.ErrorListener errorListener) {
        // Method 1 is Volley's POST.
        super(1, str, errorListener);
        this.listener = listener2;
        this.responseType = cls;
        this.partName = "request_data";
        this.headers = hashMap;
        this.jsonData = str3;
        // Taken from VolleyQueue and may be null, which getHeaders allows for when reading the
        // package name.
        this.context = VolleyQueue.context;
        // Without a file only the JSON part is sent; with one, the file part comes first.
        if (file != null) {
            this.multipart.addPart(str2, new FileBody(file, MediaType.create("image/jpeg"), file.getName()));
        }
        this.multipart.addPart(this.partName, new StringPart(this.jsonData, MediaType.APPLICATION_JSON));
        this.multipart.mode = 2;
        this.multipart.boundary = "xx";
        this.multipart.charset = Charset.forName("UTF-8");
    }

    @Override
    public final void deliverResponse(T t) {
        this.listener.onResponse(t);
    }

    @Override
    public final byte[] getBody() {
        // The body is rebuilt in memory on each call.
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        try {
            ((MultipartForm) this.multipart.build().form).writeTo(byteArrayOutputStream, true);
        } catch (IOException unused) {
            // On failure the request fails rather than sending a partial or empty body.
            VolleyLog.e("IOException writing to ByteArrayOutputStream bos, building the multipart request.", new Object[0]);
            throw new IllegalStateException("Unable to build the multipart request body.", unused);
        }
        return byteArrayOutputStream.toByteArray();
    }

    @Override
    public final String getBodyContentType() {
        // Built from the same parts and settings as getBody, so it matches the body.
        return ((ContentHeader) this.multipart.build().contentType).getValue();
    }

    @Override
    public final Map<String, String> getHeaders() {
        // A null or empty map is replaced with a new one. A non-empty map from the caller is
        // changed in place, and repeated calls overwrite the same keys.
        if (this.headers == null || this.headers.equals(Collections.emptyMap())) {
            this.headers = new HashMap<>();
        }
        this.headers.put("device_platform", "Android");
        this.headers.put("device_os_version", Build.VERSION.RELEASE);
        // A null context gives a null value for this header.
        this.headers.put("project_package_name", this.context != null ? this.context.getApplicationContext().getPackageName() : null);
        this.headers.put("device_application_version", String.valueOf(AppVersion.getVersionCode(this.context)));
        this.headers.put("Accept", "application/json");
        return this.headers;
    }

    @Override
    public final Response<T> parseNetworkResponse(NetworkResponse networkResponse) {
        try {
            // Decodes the bytes with the charset named in the response headers.
            String str = new String(networkResponse.data, HttpHeaderParser.parseCharset(networkResponse.headers));
            // An empty reply becomes ApiError 5001.
            if (str == "" || str.length() <= 0) {
                return Response.error(new ApiError(5001, "Server is unable to upload image. Please try again later.", ""));
            }
            // The reply is first read as a generic envelope for its code and is read again as
            // responseType only when the code is 200.
            ApiResponse apiResponse = (ApiResponse) this.gson.fromJson(str, ApiResponse.class);
            if (apiResponse.getCode().intValue() == 200) {
                return Response.success(this.gson.fromJson(str, this.responseType), HttpHeaderParser.parseCacheHeaders(networkResponse));
            }
            // An expired token with code 401 is read again as SessionResponse, and its session
            // token goes in the ApiError's third field.
            if (apiResponse.getCode().intValue() == 401 && apiResponse.isTokenExpire()) {
                String str2 = ((SessionResponse) this.gson.fromJson(str, SessionResponse.class)).getResponse().getSessionToken();
                return Response.error(new ApiError(401, "Application is unable to communicate with server", str2));
            }
            // For 440 the server's error code is passed as text, or an empty string when the
            // response or its error code is absent.
            if (apiResponse.getCode().intValue() == 440) {
                ErrorResponse errorResponse = this.gson.fromJson(str, ErrorResponse.class);
                if (errorResponse.getResponse() != null && errorResponse.getResponse().getErrorCode() != null) {
                    int errorCode = errorResponse.getResponse().getErrorCode();
                    return Response.error(new ApiError(440, apiResponse.getMessage(), String.valueOf(errorCode)));
                }
                return Response.error(new ApiError(apiResponse.getCode(), apiResponse.getMessage(), ""));
            }
            // Any other code carries the server message with an empty third field.
            return Response.error(new ApiError(apiResponse.getCode(), apiResponse.getMessage(), ""));
        } catch (UnsupportedEncodingException e) {
            return Response.error(new ParseError((Throwable) e));
        } catch (JsonSyntaxException e2) {
            return Response.error(new ParseError((Throwable) e2));
        }
    }
}
