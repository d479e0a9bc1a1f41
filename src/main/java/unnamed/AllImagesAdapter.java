/*
 * Extends SampleImgAdapter with one more row kind. An item whose json id is -20 becomes a centred,
 * padded TextView showing its name. Every other position is created and bound by the parent
 * unchanged. After the parent binds a StickerViewHolder, a long press sends the row's current
 * position and item to imageLongClickListener.
 */
package unnamed;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * The results list of SearchSmartViewActivity: SampleImgAdapter's rows, plus a message row for an
 * entry with json id -20 (its name is the server's message), and a long press on a template that
 * goes to imageLongClickListener.
 */
public class AllImagesAdapter extends SampleImgAdapter {
    private static final int VIEW_MESSAGE = 20;
    /** Cleared once a page of results arrived. */
    public Boolean showEmpty = Boolean.TRUE;
    public ItemSelectListener imageLongClickListener;

    public AllImagesAdapter(Activity activity, RecyclerView recyclerView, ImageLoader imageLoader, ArrayList<JsonListObj> items) {
        super(activity, recyclerView, imageLoader, items);
    }

    @Override
    public int getItemViewType(int position) {
        JsonListObj item = items.get(position);
        // A null item or null id falls back to the parent's type. The null check comes first
        // because comparing the Integer with -20 unboxes it.
        return item != null && item.getJsonId() != null && item.getJsonId() == -20 ? VIEW_MESSAGE : super.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType != VIEW_MESSAGE) return super.onCreateViewHolder(parent, viewType);
        TextView message = new TextView(parent.getContext());
        int pad = PopularTagAdapter.dp(parent, 16);
        message.setPadding(pad, pad, pad, pad);
        message.setGravity(Gravity.CENTER);
        message.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RecyclerView.ViewHolder(message) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The type is worked out again from the position, so binding agrees with the holder
        // created for it.
        if (getItemViewType(position) == VIEW_MESSAGE) {
            ((TextView) holder.itemView).setText(items.get(position).getName());
            return;
        }
        super.onBindViewHolder(holder, position);
        if (holder instanceof StickerAdapter2.StickerViewHolder) holder.itemView.setOnLongClickListener(v -> {
            // The position is read at press time, not captured at bind, so a row that has moved
            // reports its current index.
            int pos = holder.getBindingAdapterPosition();
            // Returning false leaves the press unconsumed when no one listens or the row has no
            // position, for example while it is being removed.
            if (imageLongClickListener == null || pos == RecyclerView.NO_POSITION) return false;
            imageLongClickListener.onItemClick(pos, items.get(pos));
            // Returning true consumes the long press.
            return true;
        });
    }
}
