/*
 * Reuses StickerAdapter2's view holder on the card_background layout and hides its pro label.
 * Items are untyped, and only File entries get a path, a thumbnail load and a spinner; any other
 * entry binds an empty card that ignores taps but still reacts to a long press.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bg.brochuremaker.R;

import java.io.File;
import java.util.ArrayList;

/**
 * The saved-art grid of ArtPickerFragment (card_background rows of image files). A tap hands the
 * file's path to listener.onItemClick; a long press asks to delete it through onItemChecked.
 */
public class MyArtAdapter extends RecyclerView.Adapter<StickerAdapter2.StickerViewHolder> {
    public final Activity activity;
    public final ImageLoader imageLoader;
    /**
     * A raw list, so any element type may appear, but only File entries show an image.
     */
    public final ArrayList items;
    public final boolean isTablet;
    public ItemSelectListener listener;

    public MyArtAdapter(Activity activity, ImageLoader imageLoader, ArrayList items, boolean isTablet) {
        this.activity = activity;
        this.imageLoader = imageLoader;
        this.items = items;
        this.isTablet = isTablet;
    }

    @Override
    public int getItemCount() {
        // A null list shows an empty grid.
        return items != null ? items.size() : 0;
    }

    @Override
    public StickerAdapter2.StickerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new StickerAdapter2.StickerViewHolder(ListUtils.inflateViewAttached(parent, R.layout.card_background, parent, false));
    }

    @Override
    public void onBindViewHolder(StickerAdapter2.StickerViewHolder holder, int position) {
        Object item = items.get(position);
        // The path is fixed at bind time and captured by the tap handler below.
        String path = item instanceof File ? ((File) item).getAbsolutePath() : null;
        holder.proLabel.setVisibility(View.GONE);
        // The spinner shows only when a load starts, and ProgressHideListener is given the bar for
        // that load.
        holder.progressBar.setVisibility(path != null ? View.VISIBLE : View.GONE);
        if (path != null) imageLoader.loadImage(holder.thumbnail, FileUtils.toFileUri(path), new ProgressHideListener(holder.progressBar), com.bumptech.glide.Priority.IMMEDIATE);
        holder.itemView.setOnClickListener(v -> {
            // The position is read at tap time because the bound one can be stale after inserts or
            // removals; NO_POSITION means the row has no current position.
            int pos = holder.getBindingAdapterPosition();
            if (listener != null && pos != RecyclerView.NO_POSITION && path != null) listener.onItemClick(pos, path);
        });
        holder.itemView.setOnLongClickListener(v -> {
            int pos = holder.getBindingAdapterPosition();
            // Fires even for non-file entries, always with TRUE, and returns true to consume the
            // press.
            if (listener != null && pos != RecyclerView.NO_POSITION) listener.onItemChecked(pos, Boolean.TRUE);
            return true;
        });
    }
}
