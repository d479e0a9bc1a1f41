/*
 * Holds a process-wide components instance chosen once in the static initializer. When
 * android.os.Looper exists and reports a main looper, AndroidComponentsImpl is created by
 * reflection; otherwise components stays null. Subclasses pass a logger and an ApiClient through
 * the constructor.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;

import org.greenrobot.eventbus.android.AndroidComponentsImpl;

public abstract class PlatformComponents {
    public static final PlatformComponents components;
    public final Logger2 primaryFactory;
    public final ApiClient secondaryFactory;

    static {
        PlatformComponents platformComponents;
        boolean looperPresent;
        boolean hasMainLooper = false;
        try {
            // Calling getMainLooper through reflection lets this code run where the Android
            // classes are absent. Any reflection failure leaves hasMainLooper false.
            Object mainLooper = Class.forName("android.os.Looper").getDeclaredMethod("getMainLooper", new Class[0]).invoke((Object) null, new Object[0]);
            if (mainLooper != null) {
                looperPresent = true;
            } else {
                looperPresent = false;
            }
            hasMainLooper = looperPresent;
        } catch (ClassNotFoundException | NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
        }
        if (hasMainLooper) {
            try {
                platformComponents = (PlatformComponents) AndroidComponentsImpl.class.getConstructor(new Class[0]).newInstance(new Object[0]);
            } catch (Throwable e) {
                // A failure to build the Android instance also results in null, so users of
                // components must handle null.
                platformComponents = null;
            }
        } else {
            platformComponents = null;
        }
        components = platformComponents;
    }

    public PlatformComponents(PlatformLogger platformLogger, ApiClient apiClient) {
        this.primaryFactory = platformLogger;
        this.secondaryFactory = apiClient;
    }
}
