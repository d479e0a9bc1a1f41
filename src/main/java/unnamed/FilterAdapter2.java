/*
 * Binds a list of FilterItem entries to card views in a RecyclerView. Each card shows the item's
 * original image through the image loader, plus its filter name. The card whose name equals
 * selectedFilter, "Normal" at start, gets highlighted backgrounds. A click stores that card's
 * name, reports the position and name to listener, and redraws every row so the old highlight
 * clears. Thumbnails are released through the loader when their rows are recycled.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bg.brochuremaker.R;

import java.util.ArrayList;

public final class FilterAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * This may be null, in which case getItemCount reports 0 rows.
     */
    public ArrayList<FilterItem> filters;
    public ImageLoader2 imageLoader;
    public ItemSelectListener listener;
    /**
     * Names are compared with equals, so two filters sharing a name would both be highlighted.
     */
    public String selectedFilter = "Normal";

    public FilterAdapter2(ImageLoader imageLoader, ArrayList arrayList) {
        new ArrayList<>();
        this.imageLoader = imageLoader;
        // The caller's list is kept by reference, so the caller's later edits show up after a
        // notify call.
        this.filters = arrayList;
    }

    public int getItemCount() {
        ArrayList<FilterItem> arrayList = this.filters;
        if (arrayList != null) {
            return arrayList.size();
        }
        return 0;
    }

    public void onAttachedToRecyclerView(RecyclerView recyclerView) {

    }

    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int i) {
        if (holder instanceof FilterViewHolder) {
            final FilterViewHolder filterViewHolder = (FilterViewHolder) holder;

            final String str = ((FilterItem) this.filters.get(i)).getFilterName();

            ((ImageLoader) this.imageLoader).loadImage(filterViewHolder.thumbnail, ((FilterItem) this.filters.get(i)).getOriginalImg(), new ImageLoadListener());

            filterViewHolder.nameText.setText(str);
            // Each bind resets the border and hides the progress bar, then styles both views from
            // selectedFilter. A recycled holder still carries the look of the row it last showed.
            filterViewHolder.borderLayout.setBackgroundResource(R.drawable.select_sticker_blend_color_black);
            filterViewHolder.progressBar.setVisibility(View.GONE);
            String str2 = this.selectedFilter;
            // A null selectedFilter leaves every row unhighlighted.
            if (str2 == null || !str2.equals(str)) {
                filterViewHolder.borderLayout.setBackgroundResource(R.drawable.select_sticker_blend_color_black);
                filterViewHolder.nameText.setBackgroundResource(R.color.black);
            } else {
                filterViewHolder.borderLayout.setBackgroundResource(R.drawable.select_sticker_blend_color_start);
                filterViewHolder.nameText.setBackgroundResource(R.color.colorStart);
            }
            filterViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    // Clicks are ignored while no listener is set or while the holder has no
                    // adapter position (-1).
                    if (FilterAdapter2.this.listener != null && filterViewHolder.getBindingAdapterPosition() != -1) {
                        FilterAdapter2.this.selectedFilter = str;
                        // The clicked card is highlighted at once. notifyDataSetChanged then
                        // rebinds every row, so the previously selected card turns back to black.
                        filterViewHolder.borderLayout.setBackgroundResource(R.drawable.select_sticker_blend_color_start);
                        filterViewHolder.nameText.setBackgroundResource(R.color.colorStart);
                        FilterAdapter2.this.listener.onItemClick(i, str);
                        FilterAdapter2.this.notifyDataSetChanged();
                    }
                }
            });
        }

    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new FilterViewHolder(ListUtils.inflateView(viewGroup, R.layout.card_sticker_blend, null));
    }

    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        if (holder instanceof FilterViewHolder) {
            FilterViewHolder filterViewHolder = (FilterViewHolder) holder;
            ImageLoader2 imageLoader2 = this.imageLoader;
            // The thumbnail is released only when both the loader and the thumbnail view exist.
            if (imageLoader2 != null && filterViewHolder.thumbnail != null) {
                ((ImageLoader) imageLoader2).clearImage(filterViewHolder.thumbnail);
            }
        }

    }

    public final class FilterViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout borderLayout;
        public TextView nameText;
        public ProgressBar progressBar;
        public ImageView thumbnail;

        public FilterViewHolder(View view) {
            super(view);

            this.thumbnail = (ImageView) view.findViewById(R.id.stickerThumb);
            this.progressBar = (ProgressBar) this.itemView.findViewById(R.id.progressBar);
            this.borderLayout = (RelativeLayout) this.itemView.findViewById(R.id.borderlayout);
            this.nameText = (TextView) view.findViewById(R.id.txtFilterName);
            // New holders start with the unselected black border until bound.
            this.borderLayout.setBackgroundResource(R.drawable.select_sticker_blend_color_black);
        }
    }
}
