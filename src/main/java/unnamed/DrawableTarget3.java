/*
 * Glide SimpleTarget whose only callback casts the delivered resource to Drawable; a non-Drawable
 * result would throw ClassCastException there.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

public final class DrawableTarget3 extends SimpleTarget {
    // The loaded drawable is not used.
    @Override
    public final void onResourceReady(Object drawable, Transition transition) {
        Drawable drawable2 = (Drawable) drawable;
    }
}
