/*
 * Reads a named setting by trying, in order, the JVM security properties, a per-thread override
 * map and the system properties, returning the first non-null value. Both property reads run
 * inside AccessController.doPrivileged. isPropertyTrue reports whether that setting is the word
 * true in any letter case.
 */
package unnamed;

import java.security.AccessControlException;
import java.security.AccessController;
import java.security.PrivilegedAction;
import java.security.Security;
import java.util.Map;

public final class SecurityPropertyUtil {
    /**
     * Holds an optional per-thread map of names to values, consulted only when the security
     * property is unset.
     */
    public static final ThreadLocal threadOverrides = new ThreadLocal();

    public static String getSecurityProperty(final String name) {
        String str = (String) AccessController.doPrivileged(new PrivilegedAction() {
            @Override // java.security.PrivilegedAction
            public final Object run() {
                return Security.getProperty(name);
            }
        });
        if (str != null) {
            return str;
        }
        Map map = (Map) threadOverrides.get();
        if (map != null && (str = (String) map.get(name)) != null) {
            return str;
        }
        return (String) AccessController.doPrivileged(new PrivilegedAction() {
            @Override // java.security.PrivilegedAction
            public final Object run() {
                return System.getProperty(name);
            }
        });
    }

    public static boolean isPropertyTrue(String propertyName) {
        try {
            String str = getSecurityProperty(propertyName);
            // Matches only the four letters of "true" in any case: "TrUe" passes, but "true " or
            // "yes" does not.
            if (str != null && str.length() == 4 && (str.charAt(0) == 't' || str.charAt(0) == 'T')) {
                if (str.charAt(1) == 'r' || str.charAt(1) == 'R') {
                    if (str.charAt(2) == 'u' || str.charAt(2) == 'U') {
                        if (str.charAt(3) == 'e') {
                            return true;
                        }
                        if (str.charAt(3) == 'E') {
                            return true;
                        }
                        return false;
                    }
                    return false;
                }
                return false;
            }
            return false;
        } catch (AccessControlException e) {
            return false;
        }
    }
}
