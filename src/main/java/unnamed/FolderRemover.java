package unnamed;

import android.app.Activity;
import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.VolleyError;
import com.core.constants.ApiConstants;
import com.core.session.SessionManager;

import java.util.HashMap;

/**
 * Moves designs between folders on the server (moveDesign; an empty destination folder takes them out).
 * start() readies the request queue; remove() sends the request and reports to callback: success
 * goes through DialogActionHandler kind 4, a 401 with a new token asks again, a 440 (the folder was
 * deleted) comes as a FolderRemoveResult, any other failure as onError; onComplete ends every
 * outcome but a success answer without a message.
 */
public final class FolderRemover {
    public final Context context;
    public final Activity activity;
    public FolderRemoveCallback callback;
    private VolleyQueue queue;

    public enum FolderRemoveResult {
        DELETED_ITEM_AUTH_CODE
    }

    public interface FolderRemoveCallback {
        void onResult(FolderRemoveResult resultCode);

        void onError(VolleyError volleyError);

        void onSuccess();

        void onComplete();
    }

    public FolderRemover(Context context, Activity activity) {
        this.context = context != null ? context : activity;
        this.activity = activity;
    }

    public void start() {
        if (this.queue == null && this.context != null) {
            this.queue = VolleyQueue.getInstance(this.context);
        }
    }

    /** Ends this removal once it has been reported: no later answer reaches the callback. */
    public void finish() {
        this.callback = null;
    }

    public void remove(FolderRemoveRequest removeRequest) {
        start();
        if (this.queue == null || removeRequest == null) {
            return;
        }
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Authorization", "Bearer " + SessionManager.getInstance().getSessionToken());
        String requestJson = GsonHolder.getGson().toJson(removeRequest, FolderRemoveRequest.class);
        ApiRequest<ApiResponse> request = new ApiRequest<>(ApiConstants.moveDesignUrl, requestJson, ApiResponse.class, headers,
                new DialogActionHandler(this, 4),
                error -> {
                    if (error instanceof ApiError) {
                        ApiError apiError = (ApiError) error;
                        int code = CommonUtils2.getCode(apiError);
                        if (code == 401 && apiError.getErrCause() != null && apiError.getErrCause().length() > 0) {
                            SessionManager.getInstance().setAuthToken(apiError.getErrCause());
                            remove(removeRequest);
                            return;
                        }
                        if (code == 440 && this.callback != null) {
                            this.callback.onResult(FolderRemoveResult.DELETED_ITEM_AUTH_CODE);
                            this.callback.onComplete();
                            return;
                        }
                    }
                    if (this.callback != null) {
                        this.callback.onError(error);
                        this.callback.onComplete();
                    }
                });
        request.setShouldCache(false);
        request.setRetryPolicy(new DefaultRetryPolicy(ApiConstants.connectTimeoutMs, 1, 1.0f));
        this.queue.addToRequestQueue(request);
    }
}
