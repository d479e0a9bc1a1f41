/*
 * Hides a list row's loading indicator when a Glide drawable request ends, whether it succeeded or
 * failed.
 */
package unnamed;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.target.Target;

import android.graphics.drawable.Drawable;

public final class DrawableLoadListener implements RequestListener<Drawable> {
    public final ListAdapter.ViewHolder holder;

    public DrawableLoadListener(ListAdapter.ViewHolder viewHolder) {
        this.holder = viewHolder;
    }

    @Override // unnamed.RequestListener
    public boolean onResourceReady(Drawable obj, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        Drawable drawable = (Drawable) obj;
        // 8 is View.GONE, so the indicator also frees its layout space, and returning false lets
        // Glide continue its default handling.
        this.holder.loadingView.setVisibility(8);
        return false;
    }

    @Override // unnamed.RequestListener
    public boolean onLoadFailed(GlideException glideException, Object model, Target<Drawable> target, boolean isFirstResource) {
        // Failure hides the indicator the same way, so an error does not leave it spinning.
        this.holder.loadingView.setVisibility(8);
        return false;
    }
}
