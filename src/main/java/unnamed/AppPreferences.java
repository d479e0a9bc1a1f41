package unnamed;

import com.core.session.SessionManager;

/**
 * The app's settings under the name some callers use: the same preferences and session state as
 * com.core.session.SessionManager, which holds all members.
 */
public class AppPreferences extends SessionManager {
    private static AppPreferences instance;

    protected AppPreferences() {
    }

    public static synchronized AppPreferences getInstance() {
        if (instance == null) {
            instance = new AppPreferences();
        }
        instance.attach();
        return instance;
    }
}
