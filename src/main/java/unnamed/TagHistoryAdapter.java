/*
 * Each chip is a horizontal LinearLayout holding the keyword label and a "×" label, sized for a
 * Flexbox layout so chips wrap across lines. Binding sets only the text and two click listeners.
 * Both listeners read the keyword at the holder's current position when tapped, and both do
 * nothing while tagListener is null. The adapter never changes keywords itself.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayoutManager;

import java.util.ArrayList;

/**
 * The recent-search chips of the search screens (views built in code): tapping a keyword hands it
 * to tagListener.onTagItemClick, its "×" to tagListener.onDeleteRecentKeyword.
 */
public class TagHistoryAdapter extends RecyclerView.Adapter<TagHistoryAdapter.KeywordHolder> {
    public final RecyclerView recyclerView;
    public final ArrayList<String> keywords;
    /**
     * May stay null; taps on chips and on "×" are then ignored.
     */
    public TagListener tagListener;

    public TagHistoryAdapter(RecyclerView recyclerView, ArrayList<String> keywords) {
        this.recyclerView = recyclerView;
        this.keywords = keywords;
    }

    @Override
    public int getItemCount() {
        // A null keyword list shows no chips instead of failing.
        return keywords != null ? keywords.size() : 0;
    }

    @Override
    public KeywordHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int pad = PopularTagAdapter.dp(parent, 8);
        LinearLayout chip = new LinearLayout(parent.getContext());
        chip.setGravity(Gravity.CENTER_VERTICAL);
        // The start padding is twice the other sides: two pads before the text, one pad on the
        // top, end and bottom.
        chip.setPadding(pad * 2, pad, pad, pad);
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(PopularTagAdapter.dp(parent, 16));
        background.setStroke(PopularTagAdapter.dp(parent, 1), Color.GRAY);
        chip.setBackground(background);
        FlexboxLayoutManager.LayoutParams params = new FlexboxLayoutManager.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Half a pad on every side of each chip leaves a full pad between neighbouring chips.
        params.setMargins(pad / 2, pad / 2, pad / 2, pad / 2);
        chip.setLayoutParams(params);
        TextView label = new TextView(parent.getContext());
        label.setTextColor(Color.BLACK);
        TextView delete = new TextView(parent.getContext());
        delete.setText("\u00D7");
        delete.setTextColor(Color.DKGRAY);
        // The "×" gets a full pad of space before it and half a pad after it.
        delete.setPadding(pad, 0, pad / 2, 0);
        chip.addView(label);
        chip.addView(delete);
        return new KeywordHolder(chip, label, delete);
    }

    @Override
    public void onBindViewHolder(KeywordHolder holder, int position) {
        String keyword = keywords.get(position);
        holder.label.setText(keyword);
        holder.itemView.setOnClickListener(v -> {
            int pos = holder.getBindingAdapterPosition();
            // The keyword is looked up at the position current at tap time, not the one captured
            // at bind, so a shifted list still reports the chip the user sees.
            if (tagListener != null && pos != RecyclerView.NO_POSITION) tagListener.onTagItemClick(pos, keywords.get(pos));
        });
        holder.delete.setOnClickListener(v -> {
            int pos = holder.getBindingAdapterPosition();
            if (tagListener != null && pos != RecyclerView.NO_POSITION) tagListener.onDeleteRecentKeyword(keywords.get(pos));
        });
    }

    public static class KeywordHolder extends RecyclerView.ViewHolder {
        public final TextView label;
        public final TextView delete;

        /**
         * The chip is the itemView, so the listener set on it covers the whole chip, while taps on
         * the "×" go to that label's own click listener.
         */
        public KeywordHolder(LinearLayout chip, TextView label, TextView delete) {
            super(chip);
            this.label = label;
            this.delete = delete;
        }
    }
}
