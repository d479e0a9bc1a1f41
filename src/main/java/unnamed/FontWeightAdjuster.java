/*
 * Reads the system font weight adjustment from the current configuration and wraps it in a
 * FontWeightAdjustment.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

public final class FontWeightAdjuster {
    public static final FontWeightAdjustment create(Context context) {
        int i = 0;
        // The configuration field exists only from API 31, so older devices get an adjustment of
        // 0.
        if (Build.VERSION.SDK_INT >= 31) {
            i = context.getResources().getConfiguration().fontWeightAdjustment;
        }
        return new FontWeightAdjustment(i);
    }
}
