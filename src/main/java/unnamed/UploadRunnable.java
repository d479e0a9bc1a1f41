package unnamed;

import com.bumptech.glide.Priority;
import com.core.cloud_save.worker.CloudAutoSaveDesignWorker;
import com.core.constants.ApiConstants;

import java.util.concurrent.Callable;

/**
 * Run after the auto-save worker has uploaded one of a design's images: starts loading the
 * uploaded file from the server into the image cache when the result names one, and returns
 * whether it did. kind tells which upload it follows (1: a design's sample image).
 */
public final class UploadRunnable implements Callable<Object> {
    public final CloudAutoSaveDesignWorker worker;
    public final UploadResult uploadResult;
    public final UserUploadResource resource;
    public final int kind;

    public UploadRunnable(CloudAutoSaveDesignWorker worker, UploadResult uploadResult, UserUploadResource resource, int kind) {
        this.worker = worker;
        this.uploadResult = uploadResult;
        this.resource = resource;
        this.kind = kind;
    }

    @Override
    public Object call() {
        String file = uploadResult.getUploadedFile();
        if (file == null || file.length() == 0) {
            return Boolean.FALSE;
        }
        // The loader is created on first use and kept on the worker for later uploads.
        if (worker.imageLoader == null) {
            worker.imageLoader = new ImageLoader(worker.context);
        }
        worker.imageLoader.loadImage(ActivityUtils.resolveUrl(ApiConstants.resourceUrl.concat(file)),
                new NullBitmapListener(), new BitmapTarget(), Priority.LOW);
        return Boolean.TRUE;
    }
}
