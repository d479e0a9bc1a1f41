/*
 * getItemViewType classifies each entry, onCreateViewHolder builds either a spinner or a TextView
 * for that type, and onBindViewHolder fills only the TextView rows. Tag rows report taps with
 * their current position through tagClickListener and long presses through tagDeleteListener. The
 * "Load more" row passes nextPage to loadMoreCallback.
 */
package unnamed;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * The suggested tags of SearchSmartViewActivity as a vertical list (rows built in code). A null
 * entry shows a spinner and an entry with id -11 a "Load more" row, which asks loadMoreCallback for
 * nextPage; a tag row hands its name to tagClickListener, a long press to tagDeleteListener.
 */
public class TagsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * These view types are chosen by getItemViewType and decide which view onCreateViewHolder
     * builds.
     */
    private static final int VIEW_TAG = 0, VIEW_LOADING = 1, VIEW_MORE = 2;
    public final RecyclerView recyclerView;
    public final ArrayList<ListItem> tags;
    public ItemSelectListener tagClickListener;
    public SearchTextListener tagDeleteListener;
    public TagListener loadMoreCallback;
    public Boolean isLoadingMore = Boolean.FALSE;
    /**
     * This class only reads this page number; it starts at 1.
     */
    public int nextPage = 1;

    public TagsAdapter(RecyclerView recyclerView, ArrayList<ListItem> tags) {
        this.recyclerView = recyclerView;
        this.tags = tags;
    }

    @Override
    public int getItemCount() {
        return tags != null ? tags.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        ListItem tag = tags.get(position);
        if (tag == null) return VIEW_LOADING;
        // The null check comes first because comparing a null Integer with -11 would unbox it and
        // throw; e.g. id 5 gives a tag row, id -11 the "Load more" row, and a null id a tag row.
        return tag.getId() != null && tag.getId() == -11 ? VIEW_MORE : VIEW_TAG;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // One padding serves both the tag rows and the "Load more" row; only the spinner ignores
        // it.
        int pad = PopularTagAdapter.dp(parent, 12);
        if (viewType == VIEW_LOADING) {
            ProgressBar spinner = new ProgressBar(parent.getContext());
            spinner.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, PopularTagAdapter.dp(parent, 40)));
            // ViewHolder is abstract, so empty anonymous subclasses are used; binding reaches the
            // views through itemView.
            return new RecyclerView.ViewHolder(spinner) {
            };
        }
        TextView row = new TextView(parent.getContext());
        row.setPadding(pad, pad, pad, pad);
        row.setGravity(viewType == VIEW_MORE ? Gravity.CENTER : Gravity.CENTER_VERTICAL);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RecyclerView.ViewHolder(row) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int type = getItemViewType(position);
        // A spinner row has nothing to bind.
        if (type == VIEW_LOADING) return;
        TextView row = (TextView) holder.itemView;
        if (type == VIEW_MORE) {
            row.setText(com.bg.brochuremaker.R.string.load_more);
            row.setOnClickListener(v -> {
                // nextPage is read when the row is tapped, so a value changed after binding is the
                // one sent.
                if (loadMoreCallback != null) loadMoreCallback.onLoadMoreTag(nextPage, Boolean.TRUE);
            });
            return;
        }
        // The name is captured at bind time, while the position is read again at tap time; a null
        // name disables both the tap and the long press.
        String name = tags.get(position).getName();
        row.setText(name);
        row.setOnClickListener(v -> {
            int pos = holder.getBindingAdapterPosition();
            if (tagClickListener != null && pos != RecyclerView.NO_POSITION && name != null) tagClickListener.onItemClick(pos, name);
        });
        row.setOnLongClickListener(v -> {
            // Returning false leaves the long press unhandled when there is no listener or no
            // name.
            if (tagDeleteListener == null || name == null) return false;
            tagDeleteListener.onQueryChanged(name);
            return true;
        });
    }
}
