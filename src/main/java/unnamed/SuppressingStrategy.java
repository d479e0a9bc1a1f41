package unnamed;

/**
 * Strategy which chooses the best method to add a suppressed exception
 * based on the version of the underlying platform.
 */
public class SuppressingStrategy extends PlatformSupport {

    /**
     * Adds {@code exception} to the suppressed exceptions of {@code cause}, using the
     * platform method unless the SDK level is known to be below 19.
     *
     * @param cause The exception that receives the suppressed one.
     * @param exception The exception to suppress.
     */
    @Override
    public final void addSuppressed(Throwable cause, Throwable exception) {
        r21.e(cause, "cause");
        r21.e(exception, "exception");
        // An unknown SDK level is treated as 19 or higher, so the platform call is used.
        // Throwable.addSuppressed exists on Android only from API 19.
        if (SdkVersion.sdkInt != null && SdkVersion.sdkInt < 19) {
            super.addSuppressed(cause, exception);
        } else {
            cause.addSuppressed(exception);
        }
    }

    public static final class SdkVersion {
        // SDK level read reflectively; null when unavailable or not positive.
        public static final Integer sdkInt;

        static {
            Integer value;
            try {
                // Off Android the class lookup throws and is caught, so sdkInt stays null.
                Object obj = Class.forName("android.os.Build$VERSION").getField("SDK_INT").get(null);
                if (obj instanceof Integer) {
                    value = (Integer) obj;
                } else {
                    value = null;
                }
            } catch (Throwable unused) {
                value = null;
            }
            sdkInt = value != null && value.intValue() > 0 ? value : null;
        }
    }
}
