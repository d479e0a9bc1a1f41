/*
 * Runs as a Callable that uses the UploadManager's image loader, creating it on first use and
 * keeping it on the manager so later tasks reuse it. The URL is the resource base URL followed by
 * the file name, and the load runs at low priority.
 */
package unnamed;

import com.bumptech.glide.Priority;

import com.core.constants.ApiConstants;

import java.util.concurrent.Callable;

/**
 * Starts loading the response's image from the server when it names a file; returns whether it did.
 */
public final class ImageDownloadTask implements Callable {

    public final UploadManager downloader;
    public final UploadResponse request;

    public ImageDownloadTask(UploadManager downloader, UploadResponse response) {
        this.downloader = downloader;
        this.request = response;
    }

    @Override
    public Object call() {
        Boolean result;
        // getData() must not be null here; only the file name is checked.
        if (request.getData().getFileName() != null && request.getData().getFileName().length() > 0) {
            String url = ApiConstants.resourceUrl.concat(request.getData().getFileName());
            if (url != null && url.length() > 0) {
                if (downloader.imageLoader == null) {
                    downloader.imageLoader = new ImageLoader(downloader.context);
                }
                downloader.imageLoader.loadImage(ActivityUtils.resolveUrl(url),
                        new NullBitmapListener(), new BitmapTarget(), Priority.LOW);
            }
            // TRUE means only that a file name was present and a load was started, not that the
            // load succeeded.
            result = Boolean.TRUE;
        } else {
            result = Boolean.FALSE;
        }
        return result;
    }
}
