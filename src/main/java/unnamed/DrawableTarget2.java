/*
 * Glide target for a Drawable load whose ready callback keeps nothing from the drawable and only
 * reads UploadManager.state, and whose clear callback has nothing to release.
 */
package unnamed;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import android.graphics.drawable.Drawable;

public final class DrawableTarget2 extends CustomTarget<Drawable> {
    @Override
    public void onResourceReady(Drawable obj, Transition<? super Drawable> imageTransition) {
        Drawable drawable = (Drawable) obj;
        int i = UploadManager.state;
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
    }
}
