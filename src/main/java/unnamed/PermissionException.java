package unnamed;

/** A picker or stream step that could not be carried out, with its cause. */
public class PermissionException extends Exception {
    public PermissionException(String message) {
        super(message);
    }

    public PermissionException(Throwable cause) {
        super(cause);
    }
}
