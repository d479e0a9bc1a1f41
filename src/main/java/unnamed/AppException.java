/*
 * Unchecked exception for app errors, so callers need not declare it; the constructors mirror
 * RuntimeException's message, message-and-cause and cause-only forms.
 */
package unnamed;

public final class AppException extends RuntimeException {
    private static final long serialVersionUID = -2912559384646531479L;

    public AppException(String message) {
        super(message);
    }

    public AppException(String message, Throwable cause) {
        super(message, cause);
    }

    public AppException(Throwable cause) {
        super(cause);
    }
}
