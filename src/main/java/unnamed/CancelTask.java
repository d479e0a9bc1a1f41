/*
 * Runnable that calls the download job's cancel listener when it runs, if one is set. The listener
 * is read at run time, not when the task is built.
 */
package unnamed;

public final class CancelTask implements Runnable {
    public final DownloadJob job;

    public CancelTask(DownloadJob downloadJob) {
        this.job = downloadJob;
    }

    @Override
    public final void run() {
        CancelListener listener = this.job.cancelListener;
        if (listener != null) {
            listener.onCancel();
        }
    }
}
