/*
 * Static registry of reflected methods, made of a concurrent map named cache and a four-slot pool
 * of MethodCacheEntry objects. Each entry files candidate methods first by a type and then by
 * method name plus type name. A method from a more derived declaring class replaces an earlier
 * one, while unrelated duplicates are refused.
 */
package unnamed;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;

public final class ReflectionCache {
    public static final ConcurrentHashMap cache = new ConcurrentHashMap();
    public static final MethodCacheEntry[] entryPool = new MethodCacheEntry[4];

    public static final class MethodCacheEntry {
        public final HashMap declaringClasses = new HashMap();
        public final StringBuilder keyBuilder = new StringBuilder(128);
        public Class<?> targetClass;
        public final ArrayList methods = new ArrayList();
        public final HashMap methodsByClass = new HashMap();
        public boolean initialized;

        public final boolean canAdd(Method method, Class<?> type) {
            // A first method for a type is accepted at once. A second one triggers the signature
            // check for both, and the entry itself is stored as a marker so that later methods
            // skip rechecking the first.
            Object previous = methodsByClass.put(type, method);
            if (previous == null) {
                return true;
            }
            if (previous instanceof Method) {
                if (!canAddBySignature((Method) previous, type)) {
                    throw new IllegalStateException();
                }
                // Marks the type as having more than one method.
                methodsByClass.put(type, this);
            }
            return canAddBySignature(method, type);
        }

        // Keeps the earlier entry unless the new method's declaring class is a subclass of it.
        public final boolean canAddBySignature(Method method, Class<?> type) {
            keyBuilder.setLength(0);
            keyBuilder.append(method.getName());
            keyBuilder.append('>').append(type.getName());
            String key = keyBuilder.toString();
            Class<?> declaringClass = method.getDeclaringClass();
            // Example for key onEvent>java.lang.String: after Child then Parent, Child stays and
            // false is returned; after Parent then Child, Child replaces it and true is returned.
            Class previousClass = (Class) declaringClasses.put(key, declaringClass);
            if (previousClass != null && !previousClass.isAssignableFrom(declaringClass)) {
                declaringClasses.put(key, previousClass);
                return false;
            }
            return true;
        }
    }
}
