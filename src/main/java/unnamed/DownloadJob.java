package unnamed;

/**
 * One queued download. start hands it to DownloadQueue, which reports to the callback on the main
 * thread; tag lets a caller find and cancel its jobs.
 */
public class DownloadJob {
    public final DownloadRequest request;
    public int id;
    public Object tag;
    public ApiClient client;
    public DownloadCallback callback;
    public volatile boolean cancelled;

    public DownloadJob(DownloadRequest request) {
        this.request = request;
    }

    public int start(DownloadCallback callback) {
        this.callback = callback;
        return DownloadQueue.getInstance().addJob(this);
    }
}
