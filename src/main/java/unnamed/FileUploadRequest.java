package unnamed;

import com.android.volley.Response;

import java.io.File;
import java.util.HashMap;

/**
 * Uploads one file (a font) to the user API as the multipart part "file", with an empty JSON part.
 */
public class FileUploadRequest<T> extends MultipartUploadRequest<T> {

    public FileUploadRequest(String url, File file, Class<T> responseType, HashMap<String, String> headers, Response.Listener<T> listener, Response.ErrorListener errorListener) {
        super(url, "file", file, "{}", responseType, headers, listener, errorListener);
    }
}
