/*
 * Always returns false without reading the listener or event, leaving every touch unconsumed.
 */
package unnamed;

import android.view.MotionEvent;

import com.google.android.exoplayer2.video.spherical.TouchTracker;

public final class SphericalTouchHandler {
    public static boolean onTouchEvent(TouchTracker.Listener listener, MotionEvent event) {
        return false;
    }
}
