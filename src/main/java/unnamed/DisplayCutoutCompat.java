/*
 * Wraps a platform display cutout, which may be null, so it can be compared, hashed and printed as
 * a value; a nested holder forwards creation and the inset and bounding-rect queries straight to
 * the platform class.
 */
package unnamed;

import android.graphics.Rect;
import android.view.DisplayCutout;

import androidx.core.util.ObjectsCompat;

import java.util.List;

public final class DisplayCutoutCompat {
    public final DisplayCutout cutout;

    public static final class DisplayCutoutImpl {
        /**
         * Uses the platform constructor that takes the safe insets and the list of bounding
         * rectangles.
         */
        public static DisplayCutout create(Rect safeInsets, List<Rect> boundingRects) {
            return new DisplayCutout(safeInsets, boundingRects);
        }

        public static List<Rect> getBoundingRects(DisplayCutout displayCutout) {
            return displayCutout.getBoundingRects();
        }

        public static int getSafeInsetBottom(DisplayCutout displayCutout) {
            return displayCutout.getSafeInsetBottom();
        }

        public static int getSafeInsetLeft(DisplayCutout displayCutout) {
            return displayCutout.getSafeInsetLeft();
        }

        public static int getSafeInsetRight(DisplayCutout displayCutout) {
            return displayCutout.getSafeInsetRight();
        }

        public static int getSafeInsetTop(DisplayCutout displayCutout) {
            return displayCutout.getSafeInsetTop();
        }
    }

    public DisplayCutoutCompat(DisplayCutout displayCutout) {
        this.cutout = displayCutout;
    }

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Exact class match, so a subclass instance never equals this one; two wrappers of null
        // cutouts are equal.
        if (obj != null && DisplayCutoutCompat.class == obj.getClass()) {
            return ObjectsCompat.equals(this.cutout, ((DisplayCutoutCompat) obj).cutout);
        }
        return false;
    }

    @Override // java.lang.Object
    public int hashCode() {
        DisplayCutout displayCutout = this.cutout;
        // Null hashes to 0, consistent with equals treating two null cutouts as equal.
        return displayCutout == null ? 0 : displayCutout.hashCode();
    }

    @Override // java.lang.Object
    public String toString() {
        StringBuilder sb = new StringBuilder("DisplayCutoutCompat{");
        // A null cutout prints as "DisplayCutoutCompat{null}".
        sb.append(this.cutout);
        sb.append("}");
        return sb.toString();
    }
}
