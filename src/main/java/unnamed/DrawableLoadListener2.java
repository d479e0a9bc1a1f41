/*
 * Glide target that marks the edit activity's image as loaded once a drawable arrives, but only if
 * the activity is still alive. The drawable itself is not kept, and clearing does nothing.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.ui.activity.EditActivity;

public final class DrawableLoadListener2 extends CustomTarget<Drawable> {
    public final EditActivity activity;


        public DrawableLoadListener2(EditActivity activity) {
            this.activity = activity;
        }


    @Override
    public final void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
        if (ActivityUtils.isActivityAlive(this.activity)) {
            EditActivity.setImageLoaded(this.activity, true);
        }

    }

    @Override
    public final void onLoadCleared(Drawable placeholder) {
    }
}
