/*
 * Hides an ImageItemAdapter item's progress view once a Glide drawable load ends, whether it
 * succeeded or failed.
 */
package unnamed;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.target.Target;

import android.graphics.drawable.Drawable;

public final class DrawableLoadListener4 implements RequestListener<Drawable> {
    public final ImageItemAdapter.ItemViewHolder holder;

    public DrawableLoadListener4(ImageItemAdapter.ItemViewHolder viewHolder) {
        this.holder = viewHolder;
    }

    @Override
    public boolean onResourceReady(Drawable obj, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        Drawable drawable = (Drawable) obj;
        // 8 is the value of View.GONE, so the progress view is removed from layout rather than
        // only made invisible.
        this.holder.progressView.setVisibility(8);
        // Returning false lets Glide go on to set the drawable on the target as usual.
        return false;
    }

    @Override
    public boolean onLoadFailed(GlideException error, Object model, Target<Drawable> target, boolean isFirstResource) {
        this.holder.progressView.setVisibility(8);
        // Returning false leaves the failure to Glide's normal handling for the target.
        return false;
    }
}
