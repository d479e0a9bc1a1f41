package unnamed;

import android.content.Context;

/**
 * The application context for the downloads, bound by FontConfigManager.initFontConfigManager.
 */
public class ContextHolder {
    public static ContextHolder instance;
    public Context context;
}
