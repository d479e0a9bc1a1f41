package unnamed;

import com.core.session.SessionManager;

/**
 * The app's settings under the name some callers use: the same preferences and session state as
 * com.core.session.SessionManager, which holds all members.
 */
public class PrefsStore extends SessionManager {
    private static PrefsStore instance;

    protected PrefsStore() {
    }

    public static synchronized PrefsStore getInstance() {
        if (instance == null) {
            instance = new PrefsStore();
        }
        instance.attach();
        return instance;
    }
}
