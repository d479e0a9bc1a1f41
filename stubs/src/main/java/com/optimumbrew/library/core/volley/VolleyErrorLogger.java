// Stands in for the maker's volley helper library (com.optimumbrew.library.core.volley), which
// can't be had: turns a served Volley error into a readable message and logs it.
package com.optimumbrew.library.core.volley;

import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

public final class VolleyErrorLogger {

    private static final String TAG = "VolleyErrorLogger";

    private VolleyErrorLogger() {
    }

    /** A message fit to show the user for the given error; the error is logged too. */
    public static String getErrorMessage(VolleyError error) {
        String message;
        if (error instanceof NoConnectionError) {
            message = "No internet connection. Please check your connection and try again.";
        } else if (error instanceof TimeoutError) {
            message = "The server took too long to respond. Please try again.";
        } else if (error instanceof AuthFailureError) {
            message = "Authentication failed. Please sign in again.";
        } else if (error instanceof ServerError) {
            message = "Server error" + (error.networkResponse != null ? " (" + error.networkResponse.statusCode + ")" : "") + ". Please try again later.";
        } else if (error instanceof NetworkError) {
            message = "Network error. Please try again.";
        } else if (error instanceof ParseError) {
            message = "The server sent a response that could not be read.";
        } else if (error != null && error.getMessage() != null && !error.getMessage().isEmpty()) {
            message = error.getMessage();
        } else {
            message = "Something went wrong. Please try again.";
        }
        Log.e(TAG, message, error);
        return message;
    }
}
