/*
 * Binds a list of nullable strings to square tiles built in code. A null entry becomes a grey tile
 * with a centred plus, and tapping the whole tile calls listener.onAddImage. Any other entry is
 * loaded through imageLoader, and tapping its corner cross calls listener.onRemoveImage with the
 * holder's current position. The adapter keeps the caller's list itself rather than a copy, so
 * changes made to that list elsewhere need a matching notify call.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * The brand kit's images. The null entry (kept at index 0) is the add tile; every other entry is
 * an image path or URI shown with a remove mark.
 */
public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.Holder> {
    public final Activity activity;
    public final ImageLoader imageLoader;
    public final ArrayList<String> images;
    /**
     * May stay null; every click handler checks it before calling.
     */
    public ImageAdapterListener listener;

    public ImageAdapter(Activity activity, ImageLoader imageLoader, ArrayList<String> images) {
        this.activity = activity;
        this.imageLoader = imageLoader;
        this.images = images;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(newTile(parent));
    }

    /** A square tile with an image and a mark in its corner. */
    static FrameLayout newTile(ViewGroup parent) {
        // 72 dp in pixels; at density 2.0 this gives 144 px tiles, 12 px margins (144 / 12) and 14
        // px mark padding (144 / 10, integer division).
        int size = Math.round(72 * parent.getResources().getDisplayMetrics().density);
        FrameLayout tile = new FrameLayout(parent.getContext());
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(size, size);
        params.setMargins(size / 12, size / 12, size / 12, size / 12);
        tile.setLayoutParams(params);
        ImageView image = new ImageView(parent.getContext());
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        tile.addView(image, new FrameLayout.LayoutParams(size, size));
        TextView mark = new TextView(parent.getContext());
        mark.setTextSize(18);
        mark.setPadding(size / 10, 0, size / 10, 0);
        // The mark starts at the top-end corner; bindMark moves it to the centre for the add tile.
        tile.addView(mark, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        return tile;
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        String path = images.get(position);
        if (path == null) {
            // A recycled holder may still have an image load in flight, and clearing it stops that
            // load from later filling the add tile.
            imageLoader.clear(holder.image);
            holder.image.setImageDrawable(null);
            holder.image.setBackgroundColor(Color.LTGRAY);
            bindMark(holder.mark, "+", Color.DKGRAY, Gravity.CENTER);
            holder.itemView.setOnClickListener(v -> {
                if (listener != null) listener.onAddImage();
            });
            // Holders are reused between the two kinds of tile, so both click targets are reset on
            // every bind.
            holder.mark.setOnClickListener(null);
            holder.mark.setClickable(false);
        } else {
            holder.image.setBackgroundColor(Color.TRANSPARENT);
            imageLoader.loadInto(holder.image, path, null);
            bindMark(holder.mark, "\u00D7", Color.RED, Gravity.TOP | Gravity.END);
            holder.itemView.setOnClickListener(null);
            holder.mark.setOnClickListener(v -> {
                // Reads the position at click time because earlier removals shift items;
                // NO_POSITION means the item is already gone.
                int pos = holder.getAdapterPosition();
                if (listener != null && pos != RecyclerView.NO_POSITION) listener.onRemoveImage(pos);
            });
        }
    }

    static void bindMark(TextView mark, String text, int color, int gravity) {
        mark.setText(text);
        mark.setTextColor(color);
        ((FrameLayout.LayoutParams) mark.getLayoutParams()).gravity = gravity;
        mark.requestLayout();
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        public final ImageView image;
        public final TextView mark;

        public Holder(FrameLayout tile) {
            super(tile);
            // The children are read by index, so this must match newTile's addView order: image
            // first, mark second.
            image = (ImageView) tile.getChildAt(0);
            mark = (TextView) tile.getChildAt(1);
        }
    }
}
