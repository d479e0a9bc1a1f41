/*
 * Glide custom target for bitmap loads; the ready callback only casts the delivered bitmap into a
 * local variable, and the clear callback does nothing.
 */
package unnamed;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import android.graphics.drawable.Drawable;

import android.graphics.Bitmap;

public final class BitmapTarget extends CustomTarget<Bitmap> {

    @Override
    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        Bitmap bitmap = (Bitmap) resource;
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
    }
}
