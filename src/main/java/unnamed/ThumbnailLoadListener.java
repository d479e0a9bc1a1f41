/*
 * Glide listener for one upload cell's thumbnail load. It hides the cell's progress bar on either
 * outcome and shows the placeholder on failure. The holder must be a
 * GridUploadAdapter.UploadItemViewHolder, because each callback casts it.
 */
package unnamed;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.target.Target;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bg.brochuremaker.R;

public final class ThumbnailLoadListener implements RequestListener<Drawable> {
    public final RecyclerView.ViewHolder viewHolder;

    public ThumbnailLoadListener(RecyclerView.ViewHolder holder) {
        this.viewHolder = holder;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        Drawable it = (Drawable) resource;
        if (((GridUploadAdapter.UploadItemViewHolder) this.viewHolder).progressBar != null) {
            ((GridUploadAdapter.UploadItemViewHolder) this.viewHolder).progressBar.setVisibility(View.GONE);
        }
        // Returning false lets Glide go on to deliver the drawable to its target as usual.
        return false;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        // Uses the same placeholder that binding shows when an item has no path. Returning false
        // still leaves Glide to run its own failure handling on the target.
        if (((GridUploadAdapter.UploadItemViewHolder) this.viewHolder).thumbnail != null) {
            ((GridUploadAdapter.UploadItemViewHolder) this.viewHolder).thumbnail.setImageResource(R.drawable.ob_glide_place_holder);
        }
        if (((GridUploadAdapter.UploadItemViewHolder) this.viewHolder).progressBar != null) {
            ((GridUploadAdapter.UploadItemViewHolder) this.viewHolder).progressBar.setVisibility(View.GONE);
        }
        return false;
    }
}
