/*
 * Looks up ScheduledThreadPoolExecutor.setRemoveOnCancelPolicy(boolean) once, when the class is
 * loaded, and keeps the Method for later reflective calls.
 */
package unnamed;

import java.lang.reflect.Method;
import java.util.concurrent.ScheduledThreadPoolExecutor;

public final class ScheduledExecutorCompat {
    // Looked up reflectively; null where the platform lacks it
    public static final Method removeOnCancelPolicyMethod;

    static {
        Method method;
        try {
            method = ScheduledThreadPoolExecutor.class.getMethod("setRemoveOnCancelPolicy", new Class[]{Boolean.TYPE});
        } catch (Throwable unused) {
            // Any Throwable yields null instead of failing class initialization.
            method = null;
        }
        removeOnCancelPolicyMethod = method;
    }

}
