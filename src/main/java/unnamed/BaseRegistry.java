/*
 * Holds an insertion-ordered map; Companion.instance is one shared subclass instance created when
 * Companion loads.
 */
package unnamed;

import java.util.LinkedHashMap;

public abstract class BaseRegistry {
    public final LinkedHashMap entries = new LinkedHashMap();

    public static final class Companion extends BaseRegistry {

        public static final Companion instance;

        static {
            instance = new Companion();
        }
    }
}
