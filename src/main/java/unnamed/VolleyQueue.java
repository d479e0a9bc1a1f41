/*
 * Keeps one Volley RequestQueue for the whole process. getInstance creates the holder once, and
 * the queue itself is built on first use.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * The app's one Volley request queue, made on first use from the application context.
 */
public final class VolleyQueue {
    /**
     * Static, and set from the first caller's context only; contexts passed to getInstance later
     * are ignored.
     */
    @SuppressLint("StaticFieldLeak")
    public static Context context;
    private static VolleyQueue instance;
    private RequestQueue requestQueue;

    private VolleyQueue(Context ctx) {
        // Prefers the application context, so an activity passed here is not held past its life.
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
    }

    public static synchronized VolleyQueue getInstance(Context ctx) {
        if (instance == null) {
            instance = new VolleyQueue(ctx);
        }
        return instance;
    }

    public RequestQueue getRequestQueue() {
        if (this.requestQueue == null) {
            // Created lazily, so getInstance alone starts no Volley threads.
            this.requestQueue = Volley.newRequestQueue(context);
        }
        return this.requestQueue;
    }

    public RequestQueue getQueue() {
        return getRequestQueue();
    }

    public <T> Request<T> add(Request<T> request) {
        return getRequestQueue().add(request);
    }

    /**
     * Same as add(), under a second name; both return the request that was queued.
     */
    public <T> Request<T> addToRequestQueue(Request<T> request) {
        return add(request);
    }
}
