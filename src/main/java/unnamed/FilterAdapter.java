/*
 * Shows filter rows whose highlight is recomputed on every bind from the shared selected field, so
 * the whole list stays consistent after any tap. A click reads the row's current adapter position,
 * updates selected, reports to whichever listener applies, then rebinds every row. Labels come
 * from displayNames shifted by one, which relies on the null row sitting at position 0. Both
 * listeners are optional and may stay null.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bg.brochuremaker.R;

import java.util.ArrayList;

/**
 * The filter list of BackgroundFilterFragment (card_sticker_blend rows). Position 0 holds null and
 * stands for "no filter": tapping it reports onItemChecked. Tapping a filter selects it and reports
 * onItemClick with its name; tapping the selected filter again opens its intensity control through
 * filterSelectedListener. Rows show the filter's drawable and its label from displayNames.
 */
public class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.FilterViewHolder> {
    public final Activity activity;
    public final ImageLoader imageLoader;
    public final ArrayList<FilterItem> items;
    public final String[] displayNames;
    public ItemSelectListener itemSelectListener;
    public OnFilterSelectedListener filterSelectedListener;
    /** The name of the selected filter; null or empty selects the "no filter" row. */
    public String selected;

    public FilterAdapter(Activity activity, ImageLoader imageLoader, ArrayList<FilterItem> items, String[] displayNames) {
        this.activity = activity;
        this.imageLoader = imageLoader;
        this.items = items;
        this.displayNames = displayNames;
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows instead of failing.
        return items != null ? items.size() : 0;
    }

    @Override
    public FilterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FilterViewHolder(ListUtils.inflateViewAttached(parent, R.layout.card_sticker_blend, parent, false));
    }

    @Override
    public void onBindViewHolder(FilterViewHolder holder, int position) {
        FilterItem item = items.get(position);
        String name = item != null ? item.getFilterName() : null;
        // The null row is highlighted when selected is null or empty. A filter row is highlighted
        // only on an exact name match, so with selected "sepia" just the row named "sepia" lights
        // up.
        boolean isSelected = item == null ? (selected == null || selected.isEmpty()) : name != null && name.equals(selected);
        // Hidden on every bind, since a recycled row may carry an earlier visibility.
        holder.progressBar.setVisibility(View.GONE);
        if (item == null) {
            holder.thumbnail.setImageResource(R.drawable.ob_glide_place_holder);
            holder.nameText.setText(R.string.filter_none);
        } else {
            holder.thumbnail.setImageResource(item.getImgId());
            // Labels are offset by one for the null row, so position 3 shows displayNames[2]. Past
            // the array's end, or with no array, the filter name is shown.
            holder.nameText.setText(displayNames != null && position - 1 < displayNames.length ? displayNames[position - 1] : name);
        }
        holder.borderLayout.setBackgroundResource(isSelected ? R.drawable.select_sticker_blend_color_start : R.drawable.select_sticker_blend_color_black);
        holder.nameText.setBackgroundResource(isSelected ? R.color.colorStart : R.color.black);
        holder.itemView.setOnClickListener(v -> {
            // The position is read at click time rather than captured at bind, so a row that has
            // moved still maps to its own item. NO_POSITION means the holder has no current
            // position.
            int pos = holder.getBindingAdapterPosition();
            if (pos == RecyclerView.NO_POSITION) return;
            FilterItem clicked = items.get(pos);
            if (clicked == null) {
                // An empty string, like null, marks the no-filter row as selected at the next
                // bind.
                selected = "";
                if (itemSelectListener != null) itemSelectListener.onItemChecked(pos, Boolean.TRUE);
            } else if (clicked.getFilterName() != null && clicked.getFilterName().equals(selected)) {
                if (filterSelectedListener != null) filterSelectedListener.onFilterNameSelected(clicked.getFilterName());
            } else {
                selected = clicked.getFilterName();
                if (itemSelectListener != null) itemSelectListener.onItemClick(pos, clicked.getFilterName());
            }
            // Rebinds all rows, so the old highlight is cleared as the new one is drawn.
            notifyDataSetChanged();
        });
    }

    public static class FilterViewHolder extends RecyclerView.ViewHolder {
        public final RelativeLayout borderLayout;
        public final TextView nameText;
        public final ProgressBar progressBar;
        public final ImageView thumbnail;

        public FilterViewHolder(View view) {
            super(view);
            thumbnail = view.findViewById(R.id.stickerThumb);
            progressBar = view.findViewById(R.id.progressBar);
            borderLayout = view.findViewById(R.id.borderlayout);
            nameText = view.findViewById(R.id.txtFilterName);
        }
    }
}
