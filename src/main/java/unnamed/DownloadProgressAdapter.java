/*
 * Turns byte-count progress events from a download into a whole-number percentage and passes it to
 * the host's updateProgress.
 */
package unnamed;

// Adapter to convert download progress into a percentage for DownloadProgressHost
public final class DownloadProgressAdapter implements ProgressCallback {
    public final DownloadProgressHost downloader;

    public DownloadProgressAdapter(DownloadProgressHost downloader) {
        this.downloader = downloader;
    }

    @Override
    public final void onProgressChanged(DownloadProgress progress) {

        Logger.v(DownloadProgressHost.TAG, " PRDownloader onProgress " + progress);
        long currentLoadedBytes = progress.currentBytes;
        long totalBytes = progress.totalBytes;

        // An unknown or zero total would divide by zero, so such events are dropped without any
        // update.
        if (totalBytes <= 0) {
            return;
        }

        // Calculate percentage
        int currentProgressPos = (int) (currentLoadedBytes * 100L / totalBytes);
        StringHelpers.logMessage("PRDownloader onProgress: per", currentProgressPos, DownloadProgressHost.TAG);
        // The percentage is computed in long before the cast, so large files cannot overflow, and
        // integer division truncates: 1,535 of 2,048 bytes gives 74.
        downloader.updateProgress(currentProgressPos);

    }
}
