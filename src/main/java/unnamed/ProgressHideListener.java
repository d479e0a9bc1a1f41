/*
 * A Glide RequestListener whose two callbacks both hide the same view and then let Glide carry on
 * as usual.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/** Hides a grid row's progress view once its image load ends, whether it succeeds or fails. */
public final class ProgressHideListener implements RequestListener<Drawable> {
    public final View progressView;

    public ProgressHideListener(View progressView) {
        this.progressView = progressView;
    }

    /**
     * A null view is skipped.
     */
    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        if (progressView != null) progressView.setVisibility(View.GONE);
        // Returning false lets Glide still pass the failure or the image to its target, so
        // placeholders and the loaded picture are set as normal.
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        if (progressView != null) progressView.setVisibility(View.GONE);
        return false;
    }
}
