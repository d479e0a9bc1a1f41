/*
 * Turns a failed Volley request into text for the user, checking the error's kind in a fixed order
 * so that a missing connection or a timeout is reported before any server answer is looked at.
 */
package unnamed;

import android.content.Context;

import com.android.volley.NoConnectionError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

/**
 * The text to show or log for a failed API request.
 */
public final class ErrorUtils {
    private ErrorUtils() {
    }

    public static String getErrorMessage(VolleyError error, Context context) {
        if (error instanceof NoConnectionError) {
            return "No internet connection.";
        }
        if (error instanceof TimeoutError) {
            return "The server took too long to answer.";
        }
        if (error instanceof ApiError) {
            // An ApiError with no message falls back to its code; code 440, for example, gives
            // "Error code 440".
            return error.getMessage() != null ? error.getMessage() : "Error code " + ((ApiError) error).getCode();
        }
        // Any other error that carries an HTTP answer is reported by its status, such as "Server
        // error 500"; a null error ends in the generic text.
        if (error != null && error.networkResponse != null) {
            return "Server error " + error.networkResponse.statusCode;
        }
        return error != null && error.getMessage() != null ? error.getMessage() : "Something went wrong.";
    }
}
