/*
 * Lays the tags out as wrapping chips in three kinds. getItemViewType picks the kind for each
 * entry, onCreateViewHolder builds a spinner or a rounded TextView for it, and onBindViewHolder
 * sets the chip's text and click and, on the last tag, asks for the next page. The owner shares
 * page, hasMore and isLoading with the adapter. Binding only ever sets isLoading; this class never
 * clears it and never changes page, so paging stops until the owner does both.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayoutManager;

import java.util.ArrayList;

/**
 * The popular-tag chips of the search screens (views built in code). A null entry shows a loading
 * spinner and an entry with id -11 a "Load more" chip, which asks loadMoreListener for page; a tag
 * chip hands its name to tagClickListener. With a tagListener, showing the last tag loads the
 * next page while hasMore.
 */
public class PopularTagAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The values only need to differ; getItemViewType returns them and the other methods branch on
     * them.
     */
    private static final int VIEW_TAG = 0, VIEW_LOADING = 1, VIEW_MORE = 2;
    /**
     * Held by reference. Changes the owner makes to this list appear only after the matching
     * notify call.
     */
    public final ArrayList<ListItem> tags;
    public SearchTextListener tagClickListener;
    public ScrollStateListener loadMoreListener;
    /** When set, binding the last tag while hasMore and not isLoading asks it for page. */
    public TagListener tagListener;
    /**
     * Boxed values are read through Boolean.TRUE.equals, so a null counts as false.
     */
    public Boolean hasMore = Boolean.FALSE;
    public Boolean isLoading = Boolean.FALSE;
    /**
     * Passed as it is to both listeners.
     */
    public int page = 1;

    public PopularTagAdapter(ArrayList<ListItem> tags) {
        this.tags = tags;
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return tags != null ? tags.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        ListItem tag = tags.get(position);
        if (tag == null) return VIEW_LOADING;
        // The null check comes first because comparing a null Integer with -11 would throw on
        // unboxing.
        return tag.getId() != null && tag.getId() == -11 ? VIEW_MORE : VIEW_TAG;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Example: 8dp at density 2 gives pad = 16 px, so the chip gets 32 px side padding, 16 px
        // vertical padding and 8 px margins.
        int pad = dp(parent, 8);
        View view;
        if (viewType == VIEW_LOADING) {
            view = new ProgressBar(parent.getContext());
            view.setLayoutParams(new FlexboxLayoutManager.LayoutParams(dp(parent, 32), dp(parent, 32)));
        } else {
            TextView chip = new TextView(parent.getContext());
            chip.setPadding(pad * 2, pad, pad * 2, pad);
            chip.setGravity(Gravity.CENTER);
            chip.setTextColor(Color.BLACK);
            GradientDrawable background = new GradientDrawable();
            background.setCornerRadius(dp(parent, 16));
            background.setColor(viewType == VIEW_MORE ? Color.parseColor("#FFD54F") : Color.parseColor("#E0E0E0"));
            chip.setBackground(background);
            FlexboxLayoutManager.LayoutParams params = new FlexboxLayoutManager.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Half-pad margins on both neighbours add up to one full pad between chips.
            params.setMargins(pad / 2, pad / 2, pad / 2, pad / 2);
            chip.setLayoutParams(params);
            view = chip;
        }
        // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int type = getItemViewType(position);
        if (type == VIEW_LOADING) return;
        // The cast holds because every kind except the spinner is built as a TextView.
        TextView chip = (TextView) holder.itemView;
        if (type == VIEW_MORE) {
            chip.setText(com.bg.brochuremaker.R.string.load_more);
            // The listener is set again on every bind, so a recycled chip never keeps an earlier
            // row's action; page is read at click time.
            chip.setOnClickListener(v -> {
                if (loadMoreListener != null) loadMoreListener.onLoadMore(page);
            });
            return;
        }
        // Fires only when the last row is a tag. If a spinner or load-more entry ends the list,
        // this never triggers. The isLoading check stops a rebind of the same row from asking
        // twice.
        if (tagListener != null && position == getItemCount() - 1 && Boolean.TRUE.equals(hasMore) && !Boolean.TRUE.equals(isLoading)) {
            // Set before the call, so a bind that happens during the callback is already blocked.
            isLoading = Boolean.TRUE;
            tagListener.onLoadMoreTag(page, hasMore);
        }
        // The name is captured at bind time. A null name shows no text and makes the click do
        // nothing.
        String name = tags.get(position).getName();
        chip.setText(name);
        chip.setOnClickListener(v -> {
            if (tagClickListener != null && name != null) tagClickListener.onQueryChanged(name);
        });
    }

    /**
     * Truncates rather than rounds. For example, 8dp at density 2.625 is 21.0, which becomes 21
     * px.
     */
    static int dp(View view, int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, view.getResources().getDisplayMetrics());
    }
}
