/*
 * Glide request listener that hides an optional loading view once a drawable load ends, whether it
 * succeeded or failed.
 */
package unnamed;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.target.Target;

import android.graphics.drawable.Drawable;
import android.view.View;

public final class ImageLoadListener implements RequestListener<Drawable> {
    public final View loadingView;

    public ImageLoadListener(final View loadingView) {
        this.loadingView = loadingView;
    }

    /**
     * Listener for filter thumbnail loads; neither a loaded image nor a failure needs extra handling.
     */
    public ImageLoadListener() {
        this.loadingView = null;
    }

    @Override
    public boolean onResourceReady(Drawable drawable, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        // setVisibility(8) is View.GONE, so the loading view also stops taking layout space; with
        // the no-argument constructor this check skips the step.
        if (this.loadingView != null) {
            this.loadingView.setVisibility(8);
        }
        // Returning false lets Glide go on with its normal handling, so the target still receives
        // the drawable or the error placeholder.
        return false;
    }

    @Override
    public boolean onLoadFailed(GlideException loadError, Object model, Target<Drawable> target, boolean isFirstResource) {
        if (this.loadingView != null) {
            this.loadingView.setVisibility(8);
        }
        return false;
    }

}
