/*
 * Each tile is built in code: a square frame with a thumbnail and a "+" label stacked over it, and
 * binding decides which of the two shows and how the frame looks. Tiles read BitmapHistory's
 * shared bitmap list by position, so tile i is assumed to match page i. Taps are reported to the
 * owning PageEditorDialog, whose selectedIndex the next bind uses to draw the frame.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * The page tiles of the page sheet: one thumbnail per page (its rendered bitmap from
 * BitmapHistory, else its sample image) and the "+" placeholder tile last. The selected page is
 * framed. Taps go to the owning sheet.
 */
public final class PageAdapter extends RecyclerView.Adapter<PageAdapter.PageHolder> {
    public final Activity activity;
    public final ImageLoader imageLoader;
    public final ArrayList<JsonListObj> items;
    /**
     * This is set after construction; while it is null, no tile is framed and taps are ignored.
     */
    public PageEditorDialog owner;
    public ProviderListener callback;

    public PageAdapter(Activity activity, ImageLoader imageLoader, ArrayList<JsonListObj> items) {
        this.activity = activity;
        this.imageLoader = imageLoader;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // A null list shows no tiles instead of failing.
        return items != null ? items.size() : 0;
    }

    /** The last entry is the placeholder tile that adds a page. */
    public boolean isPlaceholder(int position) {
        // With no items, getItemCount() - 1 is -1, which no position equals, so nothing counts as
        // the placeholder.
        return position == getItemCount() - 1;
    }

    @Override
    public PageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // This converts 96dp to pixels: on a density-2.0 screen it is 192px, and the margin below
        // is 192 / 12 = 16px on each side.
        int size = (int) (96 * parent.getResources().getDisplayMetrics().density);
        FrameLayout tile = new FrameLayout(parent.getContext());
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(size, size);
        params.setMargins(size / 12, size / 12, size / 12, size / 12);
        tile.setLayoutParams(params);
        ImageView thumbnail = new ImageView(parent.getContext());
        thumbnail.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // -1 is MATCH_PARENT, so the thumbnail and the label each fill the whole tile and the
        // label sits centred over the image.
        tile.addView(thumbnail, new FrameLayout.LayoutParams(-1, -1));
        TextView label = new TextView(parent.getContext());
        label.setGravity(Gravity.CENTER);
        label.setTextColor(Color.WHITE);
        label.setTextSize(32);
        label.setText("+");
        tile.addView(label, new FrameLayout.LayoutParams(-1, -1));
        return new PageHolder(tile, thumbnail, label);
    }

    @Override
    public void onBindViewHolder(PageHolder holder, int position) {
        boolean placeholder = isPlaceholder(position);
        holder.label.setVisibility(placeholder ? View.VISIBLE : View.GONE);
        // Holders are recycled, so the previous page's image is cleared first; otherwise a tile
        // whose load has not finished would show another page's picture.
        holder.thumbnail.setImageDrawable(null);
        GradientDrawable frame = new GradientDrawable();
        frame.setColor(placeholder ? Color.DKGRAY : Color.LTGRAY);
        // The placeholder is never framed, even when selectedIndex equals its position.
        boolean selected = owner != null && owner.selectedIndex == position && !placeholder;
        // The selected tile gets a 6px blue stroke, and every other tile gets a zero-width stroke.
        frame.setStroke(selected ? 6 : 0, Color.rgb(0x21, 0x96, 0xF3));
        holder.itemView.setBackground(frame);
        if (!placeholder) {
            ArrayList<Bitmap> bitmaps = BitmapHistory.getInstance().bitmaps;
            // BitmapHistory may hold fewer bitmaps than there are pages, so a missing or null
            // entry falls through to the sample image.
            Bitmap bitmap = bitmaps != null && position < bitmaps.size() ? bitmaps.get(position) : null;
            JsonListObj page = items.get(position);
            // A recycled bitmap can no longer be drawn, so it is treated as absent.
            if (bitmap != null && !bitmap.isRecycled()) {
                holder.thumbnail.setImageBitmap(bitmap);
            } else if (page != null && page.getSampleImg() != null && !page.getSampleImg().isEmpty() && ActivityUtils.isActivityValid(activity)) {
                imageLoader.loadImage(holder.thumbnail, page.getSampleImg(), null);
            }
        }
        holder.itemView.setOnClickListener(v -> {
            // The position is read at click time rather than captured during the bind, because
            // items may have moved since then.
            int pos = holder.getBindingAdapterPosition();
            if (owner == null || pos == RecyclerView.NO_POSITION) {
                return;
            }
            if (isPlaceholder(pos)) {
                // The placeholder sends the string "add_page" instead of a page object and skips
                // the redraw below.
                owner.onItemClick(pos, "add_page");
            } else {
                owner.onItemClick(pos, (Object) items.get(pos));
                // Redraws every tile so the frame follows whatever selectedIndex the owner now
                // holds.
                notifyDataSetChanged();
            }
        });
    }

    public static final class PageHolder extends RecyclerView.ViewHolder {
        public final ImageView thumbnail;
        public final TextView label;

        public PageHolder(View itemView, ImageView thumbnail, TextView label) {
            super(itemView);
            this.thumbnail = thumbnail;
            this.label = label;
        }
    }
}
