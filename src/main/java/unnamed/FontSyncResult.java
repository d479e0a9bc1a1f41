package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The outcome of syncing one of the user's fonts, kept by key while it runs. clearAll drops every
 * pending result when the my-fonts screen goes away.
 */
public final class FontSyncResult {
    public enum FontSyncStatus {
        NO_INTERNET, FAILED, FONT_ALREADY_EXISTS, SERVER_ERROR
    }

    public static final Map<String, FontSyncResult> pending = new ConcurrentHashMap<>();

    public FontSyncStatus status;

    public static void clearAll() {
        pending.clear();
    }
}
