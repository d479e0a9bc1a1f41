package unnamed;

import com.core.cloud_save.worker.CloudAutoSaveDesignWorker;

import io.reactivex.functions.Consumer;

import java.io.File;

/**
 * Handles a failed rescale in CloudAutoSaveDesignWorker.compressImage. While the retry count is at
 * most 3 it is raised and the source is scaled again at half the last bounds. After that the
 * design is marked with status 5 and the run moves to the next design.
 */
public final class CompressErrorConsumer implements Consumer<Throwable> {
    public final CloudAutoSaveDesignWorker worker;
    public final File source;
    public final boolean isPng;
    /**
     * The caller's tag; the auto-save worker passes 0.
     */
    public final int kind;

    public CompressErrorConsumer(CloudAutoSaveDesignWorker worker, File source, boolean isPng, int kind) {
        this.worker = worker;
        this.source = source;
        this.isPng = isPng;
        this.kind = kind;
    }

    @Override
    public void accept(Throwable error) {
        error.printStackTrace();
        CloudAutoSaveDesignWorker worker = this.worker;
        int attempts = worker.retryCount;
        if (attempts <= 3) {
            worker.retryCount = attempts + 1;
            worker.compressImage(this.source, this.isPng);
            return;
        }
        ActivityUtils.notifyDesignStatus(worker.workRequestId, 5);
        worker.getDbHelper().updateAutoSaveStatus(worker.workRequestId, 5);
        worker.finishWork(true);
    }
}
