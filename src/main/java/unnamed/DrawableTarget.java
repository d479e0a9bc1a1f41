/*
 * A Glide target that ignores the loaded drawable itself. When the fragment's activity is still
 * alive, it calls the fragment's cache counter update with true.
 */
package unnamed;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import android.graphics.drawable.Drawable;

public final class DrawableTarget extends CustomTarget<Drawable> {

    public final CloudMyDesignFragment owner;

    public DrawableTarget(CloudMyDesignFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onResourceReady(Drawable drawable, Transition<? super Drawable> imageTransition) {
        Drawable resource = (Drawable) drawable;
        String unused = CloudMyDesignFragment.TAG;
        String unused2 = CloudMyDesignFragment.TAG;
        if (ActivityUtils.isActivityAlive(owner.activity)) {
            CloudMyDesignFragment.updateCacheCounter(owner, true);
        }
    }

    /**
     * Nothing from the drawable is kept, so there is nothing to release when the load is cleared.
     */
    @Override
    public void onLoadCleared(Drawable placeholder) {
    }
}
