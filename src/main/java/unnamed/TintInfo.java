package unnamed;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;

/**
 * Compound class that holds onto tint information.
 */
public final class TintInfo {
    public ColorStateList tintList;
    public PorterDuff.Mode tintMode;
    /**
     * These flags record whether tintList and tintMode were set, separately from their values.
     */
    public boolean hasTintList;
    public boolean hasTintMode;
}
