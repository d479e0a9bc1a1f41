/*
 * Computes into rectF the bounds of a flat x, y point array, with each coordinate rounded to one
 * decimal place.
 */
package unnamed;

import android.graphics.RectF;

public final class PathBoundsUtil {
    public static void computeBounds(RectF rectF, float[] points) {
        // Starting from an inverted rectangle lets the first point set all four sides. With fewer
        // than two values, nothing is read, and sort() swaps the sides into an infinite rectangle.
        rectF.set(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, Float.NEGATIVE_INFINITY, Float.NEGATIVE_INFINITY);
        int i = 1;
        while (i < points.length) {
            // Rounds to one decimal: 1.26 becomes 12.6, rounds to 13 and ends as 1.3. A trailing
            // value in an odd-length array is skipped.
            float x = ((float) Math.round(points[i - 1] * 10.0f)) / 10.0f;
            float y = ((float) Math.round(points[i] * 10.0f)) / 10.0f;
            rectF.left = x < rectF.left ? x : rectF.left;
            rectF.top = y < rectF.top ? y : rectF.top;
            rectF.right = x > rectF.right ? x : rectF.right;
            rectF.bottom = y > rectF.bottom ? y : rectF.bottom;
            i += 2;
        }
        rectF.sort();
    }
}
