package unnamed;

/**
 * Told when FontConfigManager.downloadJsonFont has fetched every font of a design, or when some
 * failed (with the collected message, if any, and then without).
 */
public interface FontLibraryDownloadListener {
    void onDownloadComplete();

    void onError(String message);

    void onError();
}
