/*
 * Logs each download progress update and, when the total size is positive, the completed
 * percentage.
 */
package unnamed;

public final class DownloadProgressListener implements DownloadProgressCallback {
    @Override
    public final void onProgress(DownloadProgress progress) {
        int status = FileDownloadManager.status;
        StringBuilder sb = new StringBuilder(" PRDownloader onProgress ");
        sb.append(progress);
        AppLogger.logVerbose("jy1", sb.toString());
        // Skipping totals of zero or below avoids dividing by zero in the percentage.
        if (progress.totalBytes <= 0) {
            return;
        }
        // The percentage is computed in long arithmetic: 512 of 2048 bytes gives 25.
        StringUtils.logMessage("PRDownloader onProgress: per", (int) ((long) 100 * progress.currentBytes / progress.totalBytes), "jy1");
    }
}
