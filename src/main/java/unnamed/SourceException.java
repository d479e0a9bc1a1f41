package unnamed;

import java.io.IOException;

/**
 * I/O failure with a message and an optional cause, which may be null.
 */
public final class SourceException extends IOException {
    /**
     * Creates an instance.
     */
    public SourceException(String message, Throwable cause) {

        super(message, cause);
        r21.e(message, "message");

    }

    // Default-argument bridge: bit 2 of the mask drops the cause.
    public SourceException(String message, Throwable cause, int mask, DefaultsMarker marker) {
        this(message, (mask & 2) != 0 ? null : cause);
    }
}
