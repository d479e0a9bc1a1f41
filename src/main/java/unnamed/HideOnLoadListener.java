/*
 * Glide request listener that hides the holder's loading view once the image either loads or
 * fails, and skips that step when the holder has no loading view. Both callbacks return false, so
 * Glide still goes on with its normal handling, setting the image or the error drawable on the
 * target.
 */
package unnamed;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.target.Target;

import android.graphics.drawable.Drawable;
import android.view.View;

public final class HideOnLoadListener implements RequestListener<Drawable> {
    public final ImageListAdapter.ImageViewHolder holder;

    public HideOnLoadListener(ImageListAdapter.ImageViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        if (holder.loadingView != null) holder.loadingView.setVisibility(View.GONE);
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        if (holder.loadingView != null) holder.loadingView.setVisibility(View.GONE);

        return false;
    }
}
