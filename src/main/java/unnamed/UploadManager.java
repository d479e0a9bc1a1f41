package unnamed;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.core.constants.ApiConstants;
import com.core.session.SessionManager;
import com.google.gson.JsonObject;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Uploads the user's images one after another to the user API (uploadImage). Each success and
 * failure is handled by ActionCallback and TaggedCallback2, which move on to the next image or
 * end the round.
 */
public class UploadManager {
    /** What the screen that shows the uploads hears. */
    public interface UploadListener {
    }

    /** The listener as the uploads screen implements it. */
    public interface Listener extends UploadListener {
    }

    /** Receives the result of loading an uploaded image into the image cache; it keeps nothing. */
    public static final class ResultObserver implements Observer<Object> {
        @Override
        public void onSubscribe(Disposable disposable) {
        }

        @Override
        public void onNext(Object loaded) {
        }

        @Override
        public void onError(Throwable throwable) {
            throwable.printStackTrace();
        }

        @Override
        public void onComplete() {
        }
    }

    /** The number of upload rounds run since the app started. */
    public static int state;

    public final Context context;
    public UploadListener listener;
    public ImageLoader imageLoader;
    /** The images waiting to be uploaded; queue and items are the same list. */
    public ArrayList<MyUpload> pending;
    public ArrayList<MyUpload> queue;
    public ArrayList<MyUpload> items;
    public int uploadIndex;
    /** Set while a round runs; loading and uploading tell whether one request is in flight. */
    public boolean isUploading;
    public boolean loading;
    public boolean uploading;
    private UploadRepository repository;

    public UploadManager(Context context) {
        this.context = context;
        VolleyQueue.getInstance(context);
    }

    public UploadRepository getRepository() {
        if (this.repository == null) {
            this.repository = new UploadRepository(this.context);
        }
        return this.repository;
    }

    public UploadRepository getDatabase() {
        return getRepository();
    }

    /** Starts a round over the queued images. */
    public void startUploading() {
        if (this.queue == null || this.queue.isEmpty()) {
            return;
        }
        this.pending = this.queue;
        this.items = this.queue;
        this.uploadIndex = 0;
        this.isUploading = true;
        state++;
        uploadNext();
    }

    /** Sends the image at uploadIndex; its answer calls back into this manager. */
    public void uploadNext() {
        if (this.pending == null || this.uploadIndex >= this.pending.size()) {
            finishUploads();
            return;
        }
        MyUpload upload = this.pending.get(this.uploadIndex);
        String path = upload.getLocalWebpThumbnailImg() != null && !upload.getLocalWebpThumbnailImg().isEmpty()
                ? upload.getLocalWebpThumbnailImg() : upload.getOriginalImg();
        File file = path != null ? new File(path.replace("file://", "")) : null;
        JsonObject body = new JsonObject();
        body.addProperty("resource_name", upload.getResourceName());
        body.addProperty("content_type", upload.getContentType());
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Authorization", "Bearer " + SessionManager.getInstance().getAccessToken());
        String uid = SessionManager.getInstance().getUserUuid();
        MultipartUploadRequest<UploadResponse> request = new MultipartUploadRequest<>(ApiConstants.uploadImageUrl, "file",
                file != null && file.exists() ? file : null, body.toString(), UploadResponse.class, headers,
                new ActionCallback(1, this, upload), new TaggedCallback2(this, 0, upload, uid));
        request.setShouldCache(false);
        request.setRetryPolicy(new DefaultRetryPolicy(ApiConstants.connectTimeoutMs, 1, 1.0f));
        this.loading = true;
        this.uploading = true;
        VolleyQueue.getInstance(this.context).add(request);
    }

    /** Sends the current image again, after the session token was renewed. */
    public void retryUpload() {
        uploadNext();
    }

    /** Stops after the request in flight; the queue is kept. */
    public void stop() {
        this.isUploading = false;
        VolleyQueue.getInstance(this.context).getRequestQueue().cancelAll(request -> request instanceof MultipartUploadRequest);
        clearLoadingState();
    }

    public void clearLoadingState() {
        this.loading = false;
        this.uploading = false;
    }

    /** Ends the round: the uploaded images leave the queue. */
    public void finishUploads() {
        if (this.pending != null && this.uploadIndex > 0) {
            this.pending.subList(0, Math.min(this.uploadIndex, this.pending.size())).clear();
        }
        this.uploadIndex = 0;
        notifyComplete();
    }

    public void notifyComplete() {
        this.isUploading = false;
        clearLoadingState();
    }
}
