package unnamed;

/**
 * com.core.session.SessionManager under the import some callers use; all members are that class's.
 */
public class SessionManager extends com.core.session.SessionManager {
    private static SessionManager instance;

    protected SessionManager() {
    }

    public static synchronized SessionManager getInstance() {
        if (instance == null) {
            instance = new SessionManager();
        }
        instance.attach();
        return instance;
    }
}
