/*
 * Binds each string of the colour list to a tile. A null entry becomes the grey add tile, and the
 * whole tile is tappable. Any other string becomes a filled swatch whose remove mark reports the
 * tile's current position to listener.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * The brand kit's colours ("#RRGGBB"). The null entry (kept at index 0) is the add tile; every
 * other entry is a swatch with a remove mark.
 */
public class ColorAdapter extends RecyclerView.Adapter<ImageAdapter.Holder> {
    public final Activity activity;
    public final ArrayList<String> colors;
    public ColorAdapterListener listener;

    public ColorAdapter(Activity activity, ArrayList<String> colors) {
        this.activity = activity;
        // The list is kept by reference, so the owner's edits show after a notify call.
        this.colors = colors;
    }

    @Override
    public ImageAdapter.Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ImageAdapter.Holder(ImageAdapter.newTile(parent));
    }

    @Override
    public void onBindViewHolder(ImageAdapter.Holder holder, int position) {
        String color = colors.get(position);
        if (color == null) {
            holder.image.setBackgroundColor(Color.LTGRAY);
            ImageAdapter.bindMark(holder.mark, "+", Color.DKGRAY, Gravity.CENTER);
            holder.itemView.setOnClickListener(v -> {
                if (listener != null) listener.onAddColor();
            });
            // Clears the swatch handlers that a recycled tile may still carry.
            holder.mark.setOnClickListener(null);
            holder.mark.setClickable(false);
        } else {
            int value;
            try {
                value = Color.parseColor(color);
            } catch (IllegalArgumentException e) {
                // A string that Color.parseColor rejects shows as a transparent swatch instead of
                // failing the bind.
                value = Color.TRANSPARENT;
            }
            holder.image.setBackgroundColor(value);
            // The mark takes the swatch's opposite brightness so that it stays readable.
            boolean light = Color.red(value) * 299 + Color.green(value) * 587 + Color.blue(value) * 114 > 128000;
            ImageAdapter.bindMark(holder.mark, "\u00D7", light ? Color.BLACK : Color.WHITE, Gravity.TOP | Gravity.END);
            holder.itemView.setOnClickListener(null);
            holder.mark.setOnClickListener(v -> {
                // Position is read at tap time, so it stays correct after inserts and removals. It
                // is NO_POSITION while the tile is being removed.
                int pos = holder.getAdapterPosition();
                if (listener != null && pos != RecyclerView.NO_POSITION) listener.onRemoveColor(pos);
            });
        }
    }

    @Override
    public int getItemCount() {
        return colors.size();
    }
}
