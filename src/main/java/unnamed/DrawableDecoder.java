/*
 * Wraps an already loaded Drawable as a DrawableResource. canHandle accepts every source, and
 * decode ignores size and options and returns null for a null drawable.
 */
package unnamed;

import android.graphics.drawable.Drawable;

public final class DrawableDecoder implements ResourceDecoder {
    @Override // unnamed.ResourceDecoder
    public final boolean canHandle(Object source, Options options) {
        Drawable drawable = (Drawable) source;
        return true;
    }

    @Override // unnamed.ResourceDecoder
    public final Resource decode(Object source, int width, int height, Options options) {
        Drawable drawable = (Drawable) source;
        return drawable != null ? new DrawableResource(drawable) : null;
    }
}
