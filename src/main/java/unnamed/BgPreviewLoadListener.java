/*
 * Glide request listener that hides the preview activity's progress bar once an image load ends,
 * whether it succeeded or failed. Both callbacks return false, so Glide still goes on to deliver
 * the drawable, or the failure, to the target itself.
 */
package unnamed;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.target.Target;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.ui.activity.BgRemovalPreviewImageActivity;

public final class BgPreviewLoadListener implements RequestListener<Drawable> {
    public final BgRemovalPreviewImageActivity activity;

    public BgPreviewLoadListener(BgRemovalPreviewImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        // The null check lets the listener run even when the activity's progressBar field is not
        // set.
        if (activity.progressBar != null) {
            activity.progressBar.setVisibility(View.GONE);
        }
        return false;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        if (activity.progressBar != null) {
            activity.progressBar.setVisibility(View.GONE);
        }
        return false;
    }
}
