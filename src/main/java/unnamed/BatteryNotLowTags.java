/*
 * Defines a zero constant and builds a prefixed log tag when the class loads.
 */
package unnamed;

import androidx.work.Logger;

public final class BatteryNotLowTags {
    public static final int DEFAULT_VALUE;
    static {
        DEFAULT_VALUE = 0;
        Logger.tagWithPrefix("BatteryNotLowTracker");
    }
}
