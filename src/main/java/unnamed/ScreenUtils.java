/*
 * Screen size and density helpers for an activity.
 */
package unnamed;

import android.app.Activity;
import android.util.DisplayMetrics;

/** The activity's display size in pixels, and its density (pixels per dp). */
public final class ScreenUtils {
    public static int getScreenWidth(Activity activity) {
        return displayMetrics(activity).widthPixels;
    }

    public static int getScreenHeight(Activity activity) {
        return displayMetrics(activity).heightPixels;
    }

    public static float getDensity(Activity activity) {
        return displayMetrics(activity).density;
    }

    /**
     * Each call builds a fresh DisplayMetrics from the activity's default display, so values
     * follow the current orientation; a null activity throws here, which is why SampleImgAdapter
     * checks it first.
     */
    private static DisplayMetrics displayMetrics(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics;
    }
}
