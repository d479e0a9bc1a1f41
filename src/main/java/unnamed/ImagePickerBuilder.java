package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;

import com.ui.BusinessCardApplication;

import java.io.File;
import java.util.ArrayList;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Scales picked images down one after the other before they are added. Each file is scaled into
 * the app folder's compress_image folder (at most 1024 x 1024, halved on each retry); CallbackAdapter (kind = mode) checks the
 * result, puts it in the file's slot and moves on with processNext, or retries through
 * compressFile; callback hears onFilesReady when all are done and onFailure when a file can't be
 * scaled after three tries.
 */
public final class ImagePickerBuilder {
    /** Told the outcome; the picker's callers implement it in ImagePickerCallback. */
    public interface Listener {
    }

    public Activity activity;
    public Context context;
    public AppFileManager fileManager;
    public int mode;
    public Listener callback;
    public ArrayList<File> files;
    public int retryCount = 1;
    public int fileIndex = 0;
    private int maxSize = 1024;
    private Disposable disposable;

    public void init() {
        this.context = this.activity;
        this.retryCount = 1;
        this.fileIndex = 0;
        if (this.fileManager == null && this.context != null) {
            this.fileManager = new AppFileManager(this.context);
        }
    }

    public void start() {
        this.fileIndex = 0;
        this.retryCount = 1;
        processNext();
    }

    public void processNext() {
        if (this.files == null || this.fileIndex >= this.files.size()) {
            if (this.callback != null) {
                ((ImagePickerCallback) this.callback).onFilesReady(this.files);
            }
            return;
        }
        File file = this.files.get(this.fileIndex);
        compressFile(file, file.getName().toLowerCase().endsWith(".png"));
    }

    public void compressFile(File file, boolean isPng) {
        if (this.context == null) {
            return;
        }
        this.maxSize = this.retryCount <= 1 ? 1024 : this.maxSize / 2;
        ImageCompressor compressor = new ImageCompressor(this.context);
        compressor.format = isPng ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
        compressor.maxWidth = this.maxSize;
        compressor.maxHeight = this.maxSize;
        compressor.directory = FileUtils.getFolderPath(this.context, BusinessCardApplication.COMPRESS_IMAGE_FOLDER);
        CallbackAdapter onScaled = new CallbackAdapter(this, this.mode, file, isPng);
        this.disposable = compressor.scaledImageAsync(file, file.getName())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onScaled::accept, error -> {
                    error.printStackTrace();
                    // A failed scale counts like a result that is too large.
                    onScaled.accept(null);
                });
    }

    public void cleanup() {
        if (this.disposable != null && !this.disposable.isDisposed()) {
            this.disposable.dispose();
        }
        this.disposable = null;
    }
}
