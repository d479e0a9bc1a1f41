package unnamed;

import android.graphics.drawable.Drawable;

public final class DrawableTarget3 extends SimpleTarget {
    // The loaded drawable is not used.
    @Override
    public final void onResourceReady(Object drawable, Transition transition) {
        // The cast throws ClassCastException if the resource is not a Drawable.
        Drawable drawable2 = (Drawable) drawable;
    }
}
