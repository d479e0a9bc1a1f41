/*
 * Compresses an image asynchronously through one shared instance and tells a listener when
 * compression cannot start. getInstance lazily creates that instance. compressImage picks target
 * bounds, configures an ImageCompressor, and subscribes success and error consumers that receive
 * this object and the original arguments. cancelPendingRequests disposes the subscription stored
 * by the latest call.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

import com.optimumbrew.obbackgroundremover.ui.activity.ObBgRemoverMainActivity;

import java.io.File;

public final class ImageCompressor2 {


    public static ImageCompressor2 instance = null;
    public Disposable disposable;
    public StringBuffer outputName;
    public CompressionListener listener;
    /**
     * Any value above 1 makes every call halve the bounds, just as a retry does.
     */
    public int sampleLevel = 1;
    public int maxHeight = 1024;
    public int maxWidth = 1024;
    public Context context;
    public AppFileManager helper;


    public ImageCompressor2() {
        LogUtil.debug("gf", " >>> CS_MyImageCompressorAsync constructor <<< ");
    }

    public static ImageCompressor2 getInstance() {
        LogUtil.debug("gf", " >>> CS_MyDesignResourcesCompressorAsync <<< ");
        if (instance == null) {
            LogUtil.debug("gf", " CS_MyDesignResourcesCompressorAsync getInstance : Getting NULL create New ");
            instance = new ImageCompressor2();
        }
        return instance;
    }


    public void cancelPendingRequests() {
        LogUtil.debug("gf", " >>> cancelAllPendingRequest <<< :  -> ");
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    public void compressImage(File imageFile, boolean isPng, boolean isRetry) {

        // File.length returns 0 for a missing or empty file, so both cases skip compression and go
        // straight to the stopped-then-finished callbacks.
        if (ContextUtil.isContextValid(context) && imageFile.length() > 0) {
            try {
                // Halving starts from the current values rather than from 1024, so the bounds keep
                // shrinking across retries: 1024, then 512, then 256. Only a first attempt with
                // sampleLevel at 1 restores 1024.
                if (sampleLevel > 1 || isRetry) {
                    maxHeight = maxHeight / 2;
                    maxWidth = maxWidth / 2;
                } else {
                    maxHeight = 1024;
                    maxWidth = 1024;
                }
                LogUtil.debug("gf", "compressImage: maxHeight - > " + maxHeight);
                LogUtil.debug("gf", "compressImage: maxWidth - > " + maxWidth);
                ImageCompressor imageCompressor = new ImageCompressor(context);
                imageCompressor.format = isPng ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
                imageCompressor.maxWidth = maxWidth;
                imageCompressor.maxHeight = maxHeight;
                // A null outputName throws here, inside the try, and ends with the same listener
                // callbacks as invalid input.
                imageCompressor.directory = outputName.toString();
                // The file extension follows isPng to match the chosen format, and results are
                // observed on SchedulerHolder's scheduler.
                disposable = imageCompressor
                        .scaledImageAsync(imageFile, "bgRemoverCompress" + (isPng ? ".PNG" : ".JPEG"))
                        .observeOn(SchedulerHolder.getScheduler())
                        .subscribeOn(SharedInstances.workerScheduler)
                        .subscribe(new CompressSuccessConsumer(this, imageFile, isPng, isRetry),
                                new CompressErrorConsumer(this, imageFile, isPng, isRetry));

            } catch (Exception e) {
                if (listener != null) {
                    ((ObBgRemoverMainActivity.CompressCallback) listener).onCompressionStopped();
                    ((ObBgRemoverMainActivity.CompressCallback) listener).onCompressionFinished();
                }
                e.printStackTrace();
            }
        } else {
            if (listener != null) {
                ((ObBgRemoverMainActivity.CompressCallback) listener).onCompressionStopped();
                ((ObBgRemoverMainActivity.CompressCallback) listener).onCompressionFinished();
            }
        }
    }

    public interface CompressionListener {
    }


}
