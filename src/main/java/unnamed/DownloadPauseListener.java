/*
 * Logs a verbose message when a download is paused; does nothing else.
 */
package unnamed;

public final class DownloadPauseListener implements DownloadPauseCallback {
    @Override
    public final void onPause() {
        AppLogger.logVerbose(DialogHost.TAG, " PRDownloader onPause");
    }
}
