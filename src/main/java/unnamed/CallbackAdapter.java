/*
 * Receives the compressed file made for one pending job and decides whether to recompress, give up
 * or move on. For kind 0 the job is one sample resource of a CloudAutoSaveDesignWorker. For any
 * other kind it is one entry of an ImagePickerBuilder's file list, and fileIndex advances by one
 * per accepted file. Both paths use the same size window, keep their retry counter on the target,
 * and reset that counter to 1 after a good result.
 */
package unnamed;

import com.core.cloud_save.worker.CloudAutoSaveDesignWorker;

import java.io.File;
import java.util.ArrayList;
import java.util.Objects;

/**
 * Takes a scaled image's result for CloudAutoSaveDesignWorker (kind 0) or ImagePickerBuilder
 * (any other kind); accept switches on kind.
 */
public final class CallbackAdapter {
    public final int kind;
    /**
     * The worker or picker that accept reads and updates; its type must match kind, or the cast in
     * accept fails.
     */
    public final Object target;
    /**
     * Passed unchanged to compressImage or compressFile when a retry is started.
     */
    public final boolean flag;
    /**
     * The source file that was compressed; it is fed back to the compressor on retry.
     */
    public final Object extra;

    public CallbackAdapter(Object obj, int i, Object obj2, boolean z) {
        this.kind = i;
        this.target = obj;
        this.extra = obj2;
        this.flag = z;
    }

    public void accept(Object obj) {
        switch (this.kind) {
            case 0:
                CloudAutoSaveDesignWorker cloudAutoSaveDesignWorker = (CloudAutoSaveDesignWorker) this.target;
                File file = (File) this.extra;
                boolean z = this.flag;
                File file2 = (File) obj;
                cloudAutoSaveDesignWorker.getClass();
                Objects.toString(file2);
                file2.length();
                // A result of 0 bytes, or of 5,000,000 bytes or more, counts as a failure. With
                // retryCount at 1, failures raise it to 2, 3 and then 4, recompressing each time.
                // The next failure is seen at 4 > 3, so the job gets status 5 in both
                // ActivityUtils and the database helper, and the work finishes.
                if (file2.length() <= 0 || file2.length() >= 5000000) {
                    if (cloudAutoSaveDesignWorker.retryCount > 3) {
                        ActivityUtils.setSyncStatus(cloudAutoSaveDesignWorker.workRequestId, 5);
                        cloudAutoSaveDesignWorker.getDbHelper().updateStatus(cloudAutoSaveDesignWorker.workRequestId, 5);
                        cloudAutoSaveDesignWorker.finishWork(true);
                        return;
                    }
                    cloudAutoSaveDesignWorker.retryCount++;
                    cloudAutoSaveDesignWorker.compressImage(file, z);
                    return;
                } else if (cloudAutoSaveDesignWorker.sampleResources == null || cloudAutoSaveDesignWorker.sampleResources.get(cloudAutoSaveDesignWorker.resourceIndex) == null) {
                    return;
                } else {
                    cloudAutoSaveDesignWorker.retryCount = 1;
                    if (cloudAutoSaveDesignWorker.sampleResources.get(cloudAutoSaveDesignWorker.resourceIndex) == null || cloudAutoSaveDesignWorker.sampleResources.get(cloudAutoSaveDesignWorker.resourceIndex).getResourcePath() == null) {
                        return;
                    }
                    // The compressed file's absolute path replaces the resource path before
                    // uploadSampleImages runs.
                    cloudAutoSaveDesignWorker.sampleResources.get(cloudAutoSaveDesignWorker.resourceIndex).setResourcePath(file2.getAbsolutePath());
                    cloudAutoSaveDesignWorker.uploadSampleImages();
                    return;
                }
            default:
                ImagePickerBuilder imagePickerBuilder = (ImagePickerBuilder) this.target;
                File file3 = (File) this.extra;
                boolean z2 = this.flag;
                File file4 = (File) obj;
                // The picker gives up at >= 3, so from retryCount 1 it recompresses twice (to 2,
                // then 3). On the next failure it cleans up and calls onFailure if a callback is
                // set.
                if (file4 == null || file4.length() <= 0 || file4.getAbsolutePath() == null || file4.length() >= 5000000) {
                    if (imagePickerBuilder.retryCount >= 3) {
                        imagePickerBuilder.cleanup();
                        ImagePickerBuilder.Listener listener = imagePickerBuilder.callback;
                        if (listener != null) {
                            ((ImagePickerCallback) listener).onFailure();
                            ((ImagePickerCallback) imagePickerBuilder.callback).getClass();
                            String unused = MyUploadsFragment.TAG;
                            return;
                        }
                        return;
                    }
                    imagePickerBuilder.retryCount++;
                    imagePickerBuilder.compressFile(file3, z2);
                    return;
                }
                file4.length();
                imagePickerBuilder.getClass();
                file4.length();
                imagePickerBuilder.retryCount = 1;
                if (imagePickerBuilder.fileManager == null) {
                    imagePickerBuilder.fileManager = new AppFileManager(imagePickerBuilder.context);
                }
                imagePickerBuilder.fileManager.getClass();
                // The uncompressed source is deleted once its compressed copy is accepted;
                // fileManager is created on first use.
                AppFileManager.delete(file3.getAbsolutePath());
                // The compressed file replaces the entry at fileIndex only when that index lies
                // inside a non-empty list.
                if (!(imagePickerBuilder.files == null || imagePickerBuilder.files.size() <= 0 || imagePickerBuilder.fileIndex >= imagePickerBuilder.files.size())) {
                    imagePickerBuilder.files.set(imagePickerBuilder.fileIndex, file4);
                }
                int i2 = imagePickerBuilder.fileIndex + 1;
                imagePickerBuilder.fileIndex = i2;
                ArrayList<File> arrayList = imagePickerBuilder.files;
                // Moving fileIndex past the last entry, or having a null list, hands the whole
                // list to onFilesReady; otherwise processNext is called for the new index.
                if (arrayList == null || i2 >= arrayList.size()) {
                    ImagePickerBuilder.Listener listener2 = imagePickerBuilder.callback;
                    if (listener2 != null) {
                        ((ImagePickerCallback) listener2).onFilesReady(imagePickerBuilder.files);
                        return;
                    }
                    return;
                }
                imagePickerBuilder.processNext();
                return;
        }
    }
}
