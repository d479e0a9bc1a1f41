package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bg.brochuremaker.R;

/**
 * Hides the progress bar when a thumbnail load ends and puts the placeholder back on failure. The
 * holder must be an UploadItemViewHolder, or the cast throws.
 */
public final class ThumbnailLoadListener implements RequestListener<Drawable> {
    public final RecyclerView.f0 viewHolder;

    public ThumbnailLoadListener(RecyclerView.f0 holder) {
        this.viewHolder = holder;
    }

    @Override
    public final boolean onResourceReady(Object resource) {
        Drawable it = (Drawable) resource;
        if (((GridUploadAdapter.UploadItemViewHolder) this.viewHolder).progressBar != null) {
            ((GridUploadAdapter.UploadItemViewHolder) this.viewHolder).progressBar.setVisibility(View.GONE);
        }
        // Returning false leaves setting the drawable on the target to the image loader.
        return false;
    }

    /**
     * The placeholder is set before the spinner is hidden, so a failed tile never shows up empty.
     */
    @Override
    public final void onLoadFailed(GlideException e) {
        if (((GridUploadAdapter.UploadItemViewHolder) this.viewHolder).thumbnail != null) {
            ((GridUploadAdapter.UploadItemViewHolder) this.viewHolder).thumbnail.setImageResource(R.drawable.ob_glide_place_holder);
        }
        if (((GridUploadAdapter.UploadItemViewHolder) this.viewHolder).progressBar != null) {
            ((GridUploadAdapter.UploadItemViewHolder) this.viewHolder).progressBar.setVisibility(View.GONE);
        }
    }
}
