/*
 * Glide listener for an ImageAdapter row that hides the row's loading view once the image request
 * finishes, whether it loaded or failed, and never consumes the event.
 */
package unnamed;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.target.Target;

import android.graphics.drawable.Drawable;
import android.view.View;

public final class ViewHidingImageListener implements RequestListener<Drawable> {
    public final ImageAdapter.ViewHolder holder;

    public ViewHidingImageListener(final ImageAdapter.ViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        // A holder without a loading view is skipped.
        if (this.holder.loadingView != null) {
            this.holder.loadingView.setVisibility(View.GONE);
        }
        return false;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        if (this.holder.loadingView != null) {
            this.holder.loadingView.setVisibility(View.GONE);
        }
        // Returning false on failure lets Glide still apply its own error handling to the target.
        return false;
    }
}
