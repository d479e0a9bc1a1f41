/*
 * Builds each tab as a padded, centred TextView whose text and colours are recomputed on every
 * bind from selectedTabId and the purchase flag in PrefsStore. A tap looks up the holder's current
 * position. Only tabs that carry a fragment become selected, and then the whole strip is redrawn.
 * Every tapped tab, with or without a fragment, is then reported to the listener with its
 * position.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * The horizontal tab strip of a tool panel: one label per tab, the selected tab highlighted and
 * pro tabs marked for users who have not purchased. A tap selects the tab and goes to
 * tabClickListener.
 */
public final class StickerTabAdapter extends RecyclerView.Adapter<StickerTabAdapter.TabHolder> {
    public final Activity activity;
    public final ArrayList<TabItem> tabs;
    /**
     * The starting -1 matches no tab unless a tab really has id -1, so nothing is highlighted
     * until the first tap on a tab with a fragment.
     */
    public int selectedTabId = -1;
    public ValueCallback tabClickListener;

    public interface ValueCallback {
        void onToolSelected(int position, TabItem tabItem);
    }

    public StickerTabAdapter(Activity activity, ArrayList<TabItem> tabs) {
        this.activity = activity;
        this.tabs = tabs;
    }

    @Override
    public int getItemCount() {
        return tabs != null ? tabs.size() : 0;
    }

    @Override
    public TabHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView label = new TextView(parent.getContext());
        // 12dp is converted to pixels for the screen's density, e.g. 36 px at density 3.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, parent.getResources().getDisplayMetrics());
        label.setPadding(padding, padding, padding, padding);
        label.setGravity(Gravity.CENTER);
        // -2 is WRAP_CONTENT for the width and -1 is MATCH_PARENT for the height, so each label is
        // as wide as its text and fills the strip's height.
        label.setLayoutParams(new RecyclerView.LayoutParams(-2, -1));
        return new TabHolder(label);
    }

    @Override
    public void onBindViewHolder(TabHolder holder, int position) {
        TabItem tab = tabs.get(position);
        // The purchase flag is read on every bind, so after a purchase the stars disappear at the
        // next redraw.
        boolean locked = tab.isPro() && !PrefsStore.getInstance().isPurchasedAdFree();
        holder.label.setText(locked ? tab.getTitle() + " \u2605" : tab.getTitle());
        boolean selected = tab.getId() == selectedTabId;
        holder.label.setTextColor(selected ? Color.WHITE : Color.LTGRAY);
        holder.label.setBackgroundColor(selected ? Color.rgb(0x21, 0x96, 0xF3) : Color.TRANSPARENT);
        holder.label.setOnClickListener(v -> {
            // The position is read when the tap happens, not captured at bind time, because later
            // inserts or removals shift it; NO_POSITION means the holder is no longer bound, and
            // the tap is then ignored.
            int pos = holder.getBindingAdapterPosition();
            if (pos == RecyclerView.NO_POSITION) {
                return;
            }
            TabItem clicked = tabs.get(pos);
            if (clicked.getFragment() != null) {
                selectedTabId = clicked.getId();
                // The whole list is refreshed because the previously selected label's position is
                // not tracked, yet its colours must change too.
                notifyDataSetChanged();
            }
            if (tabClickListener != null) {
                tabClickListener.onToolSelected(pos, clicked);
            }
        });
    }

    public static final class TabHolder extends RecyclerView.ViewHolder {
        public final TextView label;

        public TabHolder(TextView label) {
            super(label);
            this.label = label;
        }
    }
}
