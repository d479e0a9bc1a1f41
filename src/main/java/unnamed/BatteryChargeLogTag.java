/*
 * On class load, builds a prefixed work-manager log tag and checks that it is non-null, while
 * stable stays zero.
 */
package unnamed;

import androidx.work.Logger;
import kotlin.jvm.internal.Intrinsics;

public final class BatteryChargeLogTag {
    public static final int stable;

    static {
        stable = 0;
        Intrinsics.checkNotNullExpressionValue(Logger.tagWithPrefix("BatteryChrgTracker"), "tagWithPrefix(\"BatteryChrgTracker\")");
    }
}
