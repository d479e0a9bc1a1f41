package unnamed;

import android.graphics.drawable.Drawable;

import com.ui.activity.EditActivity;

public final class EditImageLoadListener implements RequestListener<Drawable> {
    public final EditActivity activity;

    public EditImageLoadListener(EditActivity activity) {
        this.activity = activity;
    }

    /**
     * Adds nothing on success and returns false.
     */
    @Override
    public final boolean onResourceReady(final Drawable resource) {
        return false;
    }

    /**
     * On failure, moves on to the next image, but only while the activity is still alive.
     */
    @Override
    public final void onLoadFailed(final GlideException e) {
        int unsetValue = EditActivity.UNSET_VALUE;
        if (ActivityUtils.isActivityAlive(activity)) {
            EditActivity.preloadNextImg(activity, false);
        }
    }
}
