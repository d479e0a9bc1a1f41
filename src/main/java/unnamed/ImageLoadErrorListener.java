package unnamed;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/** Target of a prefetched template image: the load only fills the image cache, so the result is dropped. */
public final class ImageLoadErrorListener extends CustomTarget<Drawable> {
    @Override
    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
    }
}
