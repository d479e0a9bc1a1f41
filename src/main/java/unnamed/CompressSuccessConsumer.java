package unnamed;

import com.core.cloud_save.worker.CloudAutoSaveDesignWorker;

import io.reactivex.functions.Consumer;

import java.io.File;

/**
 * Receives the scaled copy that CloudAutoSaveDesignWorker.compressImage made of the sample resource
 * at the worker's cursor. The copy keeps the source's file name, so it takes the resource's place
 * and the upload step runs again with it. A copy still too large is scaled again from there, at
 * half the last bounds, because the retry count goes up here.
 */
public final class CompressSuccessConsumer implements Consumer<File> {
    public final CloudAutoSaveDesignWorker worker;
    /**
     * The caller's tag; the auto-save worker passes 0.
     */
    public final int kind;
    public final File source;
    public final boolean isPng;

    public CompressSuccessConsumer(CloudAutoSaveDesignWorker worker, int kind, File source, boolean isPng) {
        this.worker = worker;
        this.kind = kind;
        this.source = source;
        this.isPng = isPng;
    }

    @Override
    public void accept(File compressed) {
        CloudAutoSaveDesignWorker worker = this.worker;
        if (worker.resourceIndex < worker.sampleResources.size() && worker.sampleResources.get(worker.resourceIndex) != null) {
            worker.sampleResources.get(worker.resourceIndex).setResourcePath(compressed.getAbsolutePath());
        }
        worker.retryCount++;
        worker.uploadSampleImages();
    }
}
