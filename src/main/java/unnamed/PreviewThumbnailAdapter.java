/*
 * Draws the preview's thumbnail row with one ImageView per PreviewImage. selectedPosition is the
 * only shared state. It changes through setSelectedPosition, which the pager's page callback calls
 * from outside and a tap calls from here, and onBindViewHolder reads it to draw the frame.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * The thumbnail strip under the preview: 117dp-wide thumbnails at each image's aspect ratio, the
 * selected one framed. A tap reports the position to itemSelectListener.
 */
public final class PreviewThumbnailAdapter extends RecyclerView.Adapter<PreviewThumbnailAdapter.ThumbHolder> {
    public final Activity activity;
    public final RecyclerView recyclerView;
    public final ImageLoader imageLoader;
    public final ArrayList<PreviewImage> images;
    public ItemSelectListener itemSelectListener;
    public int selectedPosition = 0;

    public PreviewThumbnailAdapter(Activity activity, RecyclerView recyclerView, ImageLoader imageLoader, ArrayList<PreviewImage> images) {
        this.activity = activity;
        this.recyclerView = recyclerView;
        this.imageLoader = imageLoader;
        this.images = images;
    }

    /**
     * Notifies the old and the new position, so only those two rows rebind. If both are the same,
     * that row is simply rebound twice.
     */
    public void setSelectedPosition(int position) {
        int old = this.selectedPosition;
        this.selectedPosition = position;
        notifyItemChanged(old);
        notifyItemChanged(position);
    }

    @Override
    public ThumbHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView view = new ImageView(parent.getContext());
        float density = parent.getResources().getDisplayMetrics().density;
        // For example, at density 3 a thumbnail is 351 px wide and as tall as the list.
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams((int) (117 * density), ViewGroup.LayoutParams.MATCH_PARENT);
        // 1.5dp on each side gives 3dp between neighbours. At density 3 that is 4 px per side,
        // because 4.5 is truncated.
        params.setMargins((int) (3 * density / 2), 0, (int) (3 * density / 2), 0);
        view.setLayoutParams(params);
        int pad = (int) (2 * density);
        // The background colour shows only in this 2dp padding around the image, which is what
        // draws the frame.
        view.setPadding(pad, pad, pad, pad);
        view.setScaleType(ImageView.ScaleType.FIT_CENTER);
        return new ThumbHolder(view);
    }

    @Override
    public void onBindViewHolder(ThumbHolder holder, int position) {
        ImageView view = (ImageView) holder.itemView;
        PreviewImage image = this.images.get(position);
        // The transparent branch matters for recycled views, which may still carry an earlier
        // frame.
        view.setBackgroundColor(position == this.selectedPosition ? Color.rgb(33, 150, 243) : Color.TRANSPARENT);
        this.imageLoader.loadImage(view, ActivityUtils.toFileUrl(image.getSampleImage()), null);
        view.setOnClickListener(v -> {
            // The position is read at click time rather than captured at bind, since rows may have
            // moved since then; NO_POSITION means the row has been removed.
            int pos = holder.getBindingAdapterPosition();
            // Without a listener, a tap does not even change the selection.
            if (pos != RecyclerView.NO_POSITION && this.itemSelectListener != null) {
                setSelectedPosition(pos);
                this.itemSelectListener.onItemClick(pos, this.images.get(pos).getSampleImage());
            }
        });
    }

    @Override
    public int getItemCount() {
        return this.images != null ? this.images.size() : 0;
    }

    public static final class ThumbHolder extends RecyclerView.ViewHolder {
        public ThumbHolder(ImageView view) {
            super(view);
        }
    }
}
