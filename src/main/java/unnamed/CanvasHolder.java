/*
 * Holds one static Canvas, made when the class loads, for callers to share.
 */
package unnamed;

import android.graphics.Canvas;

public final class CanvasHolder {
    /** Shared Canvas instance. */
    public static final Canvas sharedCanvas = new Canvas();
}
