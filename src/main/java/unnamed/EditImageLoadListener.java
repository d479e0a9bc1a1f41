/*
 * Glide listener for the edit screen. A successful load adds nothing, while a failed load calls
 * EditActivity.preloadNextImg with false, but only if ActivityUtils.isActivityAlive accepts the
 * activity. Both callbacks return false, so Glide handles the target as usual.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.ui.activity.EditActivity;

public final class EditImageLoadListener implements RequestListener<Drawable> {
    public final EditActivity activity;

    public EditImageLoadListener(EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onResourceReady(final Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        return false;
    }

    @Override
    public final boolean onLoadFailed(final GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        int unsetValue = EditActivity.UNSET_VALUE;
        if (ActivityUtils.isActivityAlive(activity)) {
            EditActivity.preloadNextImg(activity, false);
        }
        return false;
    }
}
