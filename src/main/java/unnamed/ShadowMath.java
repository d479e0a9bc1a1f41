/*
 * Offers the shadow offset calculation as a static helper on a Drawable whose draw, setAlpha and
 * setColorFilter do nothing and which reports itself as translucent.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

public final class ShadowMath extends Drawable {
    public static final double COS_45_DEGREES = Math.cos(Math.toRadians(45));
    public static final int NO_OFFSET = 0;

    /**
     * Offset is 1.5 times the maximum shadow size, plus extra room for the corners when asked for.
     */
    public static float computeOffset(float maxShadowSize, float shadowSize, boolean addPaddingForCorners) {
        if (addPaddingForCorners) {
            // For example, a maximum of 4 and a shadow of 4 with corners gives 6 + (1 - 0.7071) *
            // 4 ≈ 7.17; without corners the result is 6.
            return (float) (maxShadowSize * 1.5f + (1 - COS_45_DEGREES) * shadowSize);
        } else {
            return maxShadowSize * 1.5f;
        }
    }

    @Override
    public void draw(Canvas canvas) {
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
