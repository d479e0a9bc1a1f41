package unnamed;

/**
 * Feeds one font of FontConfigManager.downloadJsonFont back into its batch: a saved file joins
 * downloadedFonts, a failure adds its URL to errorMessage; both count towards the batch.
 */
public final class ConfigFontDownloadCallback implements DownloadCallback {
    public final FontConfigManager manager;
    public final String fileName;
    public final FontItem2 font;
    public final String url;

    public ConfigFontDownloadCallback(FontConfigManager manager, String fileName, FontItem2 font, String url) {
        this.manager = manager;
        this.fileName = fileName;
        this.font = font;
        this.url = url;
    }

    @Override
    public void onDownloadComplete() {
        Logger.logError("kv1", " >>> startDownload : onDownloadComplete <<< " + fileName);
        manager.downloadedFonts.add(font);
        manager.updateDownloadCounter(true);
    }

    @Override
    public void onResult(ErrorResult errorResult) {
        Logger.logError("kv1", " >>> startDownload : onError <<< " + url);
        String reason = errorResult.internetError ? "no connection" : "server error " + errorResult.responseCode;
        manager.errorMessage = (manager.errorMessage == null || manager.errorMessage.isEmpty() ? "" : manager.errorMessage + "\n") + url + ": " + reason;
        manager.updateDownloadCounter(false);
    }
}
