/*
 * A Glide CustomTarget for Bitmap loads: onResourceReady only binds the delivered bitmap to a
 * local, and onLoadCleared takes no action on the placeholder.
 */
package unnamed;
import com.bumptech.glide.request.transition.Transition;

import com.bumptech.glide.request.target.CustomTarget;
import android.graphics.drawable.Drawable;

import android.graphics.Bitmap;

public final class BitmapResultHandler extends CustomTarget<Bitmap> {

    @Override
    public final void onResourceReady(Bitmap o, Transition<? super Bitmap> imageTransition) {
        Bitmap resource = (Bitmap) o;
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
    }
}
