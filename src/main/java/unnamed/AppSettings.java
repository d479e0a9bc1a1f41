package unnamed;

import com.core.session.SessionManager;

/**
 * The app's settings under the name some callers use: the same preferences and session state as
 * com.core.session.SessionManager, which holds all members.
 */
public class AppSettings extends SessionManager {
    private static AppSettings instance;

    protected AppSettings() {
    }

    public static synchronized AppSettings getInstance() {
        if (instance == null) {
            instance = new AppSettings();
        }
        instance.attach();
        return instance;
    }
}
