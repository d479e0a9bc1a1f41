/*
 * Handles a tap on a font family row. A family with exactly one font is selected directly through
 * the adapter's click listener. Any other family toggles its expanded state, shows or hides the
 * nested layout with a 200 ms arrow rotation, and asks the adapter to rebind the row.
 */
package unnamed;

import android.animation.ObjectAnimator;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class FontExpandClickListener implements View.OnClickListener {
    public final FontListAdapter adapter;
    public final FontListAdapter.ViewHolder holder;
    public final FontFamily item;

    public FontExpandClickListener(FontListAdapter fontListAdapter, FontListAdapter.ViewHolder viewHolder, FontFamily fontFamily) {
        this.adapter = fontListAdapter;
        this.holder = viewHolder;
        this.item = fontFamily;
    }

    @Override
    public final void onClick(View view) {
        // The position is read at click time, so it reflects the holder's current binding; -1,
        // which is RecyclerView.NO_POSITION, makes both branches skip.
        final int position = this.holder.getBindingAdapterPosition();
        // A single-font family with no click listener set falls through to the expand toggle
        // instead.
        if (this.adapter.fontClickListener != null && position != -1 && this.item.getFontList() != null && this.item.getFontList().size() == 1) {
            FontListAdapter.OnFontClickListener listener = this.adapter.fontClickListener;
            this.holder.getBindingAdapterPosition();
            // The font comes from the adapter's list at the current position, while the size check
            // above used the item captured at construction.
            Object font = this.adapter.fontFamilies.get(position).getFontList().get(0);
            ((FontClickHandler) listener).onFontSelected(font);
        } else if (position != -1 && this.adapter.fontFamilies != null) {
            FontFamily fontFamily = this.adapter.fontFamilies.get(position);
            fontFamily.setExpand(!fontFamily.isExpand());
            if (fontFamily.isExpand()) {
                this.holder.expandLayout.setVisibility(View.VISIBLE);
                ObjectAnimator.ofFloat(this.holder.arrowView, View.ROTATION, 0.0f, 90.0f).setDuration(200).start();
                // Expanding any row after the first scrolls to the row before it, and expanding
                // the last row then scrolls to that row. With 5 families, position 4 triggers both
                // scrolls, with position 4 requested last.
                if (position > 0) {
                    RecyclerView recyclerView = this.adapter.recyclerView;
                    if (recyclerView != null) {
                        recyclerView.smoothScrollToPosition(position - 1);
                    }
                }
                if (position == this.adapter.fontFamilies.size() - 1) {
                    RecyclerView recyclerView2 = this.adapter.recyclerView;
                    if (recyclerView2 != null) {
                        recyclerView2.smoothScrollToPosition(position);
                    }
                }
            } else {
                this.holder.expandLayout.setVisibility(View.GONE);
                ObjectAnimator.ofFloat(this.holder.arrowView, View.ROTATION, 90.0f, 0.0f).setDuration(200).start();
            }
            this.adapter.notifyItemChanged(position);
        }
    }
}
