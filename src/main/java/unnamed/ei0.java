/*
 * Provides one shared instance of this class, which holds a map keyed by object identity plus an
 * integer. a() uses double-checked locking on b. The first caller invokes the static
 * getEmptyRegistry method of RegistryLookup.registryClass, and falls back to the empty instance c
 * when that class is null or the call throws. Later callers get the cached value.
 */
package unnamed;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class ei0 {
    /**
     * volatile so the unlocked read in a() sees a fully built instance.
     */
    public static volatile ei0 b;
    public static final ei0 c;
    public final Map<a, GeneratedTypes.ExtensionEntry<?, ?>> a;

    static {
        // The load result is discarded, and a missing class is tolerated.
        try {
            Class.forName("androidx.datastore.preferences.protobuf.Extension");
        } catch (ClassNotFoundException unused) {
        }
        c = new ei0(0);
    }

    public ei0() {
        this.a = new HashMap<>();
    }

    /**
     * The int argument is ignored; this builds the immutable empty map used by c.
     */
    public ei0(int i) {
        this.a = Collections.emptyMap();
    }

    public static ei0 a() {
        ei0 registry = b;
        if (registry == null) {
            synchronized (ei0.class) {
                registry = b;
                if (registry == null) {
                    Class<?> registryClass = RegistryLookup.registryClass;
                    if (registryClass != null) {
                        try {
                            registry = (ei0) registryClass.getDeclaredMethod("getEmptyRegistry").invoke(null);
                        } catch (Exception unused) {
                            registry = c;
                        }
                    } else {
                        registry = c;
                    }
                    b = registry;
                }
            }
        }
        return registry;
    }

    /**
     * Map key pairing an object with an int, compared by reference, so two equal but distinct
     * objects with the same int are different keys.
     */
    public static final class a {
        public final Object a;
        public final int b;

        public a(Object obj, int i) {
            this.a = obj;
            this.b = i;
        }

        @Override
        public final boolean equals(Object obj) {
            if (!(obj instanceof a)) {
                return false;
            }
            a other = (a) obj;
            if (this.a == other.a && this.b == other.b) {
                return true;
            }
            return false;
        }

        @Override
        public final int hashCode() {
            // Uses identityHashCode to stay consistent with the reference comparison in equals.
            return System.identityHashCode(this.a) * 65535 + this.b;
        }
    }
}
