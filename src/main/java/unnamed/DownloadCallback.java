/*
 * Receives the outcome of a download: either a completion signal or an ErrorResult.
 */
package unnamed;

public interface DownloadCallback {
    void onDownloadComplete();

    void onResult(ErrorResult errorResult);
}
