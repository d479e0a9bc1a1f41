/*
 * Loads a Glide module by class name through reflection and turns every failure into an unchecked
 * exception. A missing class becomes an IllegalArgumentException; a failed construction or an
 * instance that is not a module becomes a RuntimeException.
 */
package unnamed;

import com.bumptech.glide.module.GlideModule;
import java.lang.reflect.InvocationTargetException;

@Deprecated
public final class GlideModuleLoader {
    /**
     * Instantiates the named class through a no-argument constructor, which must be accessible.
     * The result must implement GlideModule, otherwise a RuntimeException is thrown.
     */
    public static GlideModule loadModule(final String name) {
        try {
            final Class<?> forName = Class.forName(name);
            try {
                // getDeclaredConstructor also finds a private no-argument constructor, but
                // newInstance then throws IllegalAccessException, which ends up in the wrapper
                // below.
                final Object instance = forName.getDeclaredConstructor(new Class[0]).newInstance(new Object[0]);
                if (instance instanceof GlideModule) {
                    return (GlideModule)instance;
                }
                throw new RuntimeException("Expected instanceof GlideModule, but found: " + instance);
            }
            catch (IllegalAccessException cause) {
                throwInstantiationError(forName, (ReflectiveOperationException)cause);
                // This line is never reached, because throwInstantiationError always throws; it
                // lets the compiler see that this branch ends without returning.
                throw null;
            }
            catch (InstantiationException cause2) {
                throwInstantiationError(forName, (ReflectiveOperationException)cause2);
                throw null;
            }
            catch (InvocationTargetException cause3) {
                throwInstantiationError(forName, (ReflectiveOperationException)cause3);
                throw null;
            }
            catch (NoSuchMethodException cause4) {
                throwInstantiationError(forName, (ReflectiveOperationException)cause4);
                throw null;
            }
        }
        catch (ClassNotFoundException ex) {
            throw new IllegalArgumentException("Unable to find GlideModule implementation", ex);
        }
    }

    /**
     * Always throws and never returns. The message appends Class.toString, for example "class
     * a.B", and keeps the reflective exception as the cause.
     */
    public static void throwInstantiationError(final Class<?> clazz, final ReflectiveOperationException ex) {
        throw new RuntimeException("Unable to instantiate GlideModule implementation for ".concat(String.valueOf(clazz)), ex);
    }
}
