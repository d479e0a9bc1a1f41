/*
 * A Glide CustomTarget for Bitmap loads: onResourceReady receives the decoded bitmap with its
 * transition, and onLoadCleared receives the placeholder when Glide clears the request.
 */
package unnamed;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import android.graphics.drawable.Drawable;

import android.graphics.Bitmap;

public final class BitmapTarget2 extends CustomTarget<Bitmap> {
    @Override
    public void onResourceReady(Bitmap obj, Transition<? super Bitmap> imageTransition) {
        Bitmap bitmap = (Bitmap) obj;
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
    }
}
