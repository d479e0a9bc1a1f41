/*
 * Glide request listener that hides a view holder's loading indicator once its drawable load ends,
 * whether it succeeded or failed. Both callbacks return false, so Glide still delivers the result
 * or error to the target as usual.
 */
package unnamed;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.target.Target;

import android.graphics.drawable.Drawable;
import android.view.View;

public final class DrawableRequestListener implements RequestListener<Drawable> {
    public final ImageAdapter.ImageViewHolder holder;

    public DrawableRequestListener(ImageAdapter.ImageViewHolder imageviewholder) {
        this.holder = imageviewholder;
    }

    @Override
    public boolean onResourceReady(Drawable drawable, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        View view = this.holder.loadingView;
        if (view != null) {
            // 8 is View.GONE, so the indicator also stops taking layout space; a null loadingView
            // is skipped.
            view.setVisibility(8);
        }
        return false;
    }

    @Override
    public boolean onLoadFailed(GlideException exception, Object model, Target<Drawable> target, boolean isFirstResource) {
        View view = this.holder.loadingView;
        if (view != null) {
            view.setVisibility(8);
        }
        return false;
    }
}
