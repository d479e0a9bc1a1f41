/*
 * Supplies a RecyclerView with one card per color string, painting each card's background from the
 * parsed color and marking the card at selectedIndex with a select border and a check icon. The
 * strings are copied into the adapter's own list when it is built, so the item count follows that
 * list. Each bind attaches a fresh ColorItemClickListener that holds both this adapter and the
 * holder. onAttachedToRecyclerView keeps the RecyclerView reference.
 */
package unnamed;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public final class ColorPickerAdapter2 extends BaseRecyclerAdapter {
    /**
     * The adapter's own list, filled once in the constructor; getItemCount and onBindViewHolder
     * both read it.
     */
    public final ArrayList<String> colors;
    public final ColorSelectListener listener;
    public RecyclerView recyclerView;
    /**
     * -1 means no card is selected, so every card starts with the transparent border and a hidden
     * icon.
     */
    public int selectedIndex;

    public interface ColorSelectListener {

    }

    /**
     * Looks up the card's views by id once per created view, so binding can reuse them without
     * searching again.
     */
    public static final class ColorViewHolder extends RecyclerView.ViewHolder {
        public ImageView gradientView;
        public CardView selectBorder;
        public ImageView selectIcon;

        public ColorViewHolder(View view) {
            super(view);
            ImageView proLabel = view.findViewById(ViewIds.proLabel);
            this.gradientView = view.findViewById(ViewIds.layGradient);
            this.selectBorder = view.findViewById(ViewIds.laySelectGradient);
            this.selectIcon = view.findViewById(ViewIds.imgSelectRight);
        }
    }

    /**
     * A null or empty bins leaves the list empty and the adapter shows zero items.
     */
    public ColorPickerAdapter2(ColorSelectHandler selectListener, ArrayList<String> bins) {
        this.colors = new ArrayList();
        this.selectedIndex = -1;
        this.listener = selectListener;
        if (bins != null && bins.size() > 0) {
            this.colors.addAll(bins);
        }
    }

    @Override
    public final int getItemCount() {
        return this.colors.size();
    }

    @Override
    public final void onAttachedToRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ColorPickerAdapter2.ColorViewHolder holder;
        String colorHex;
        holder = (ColorPickerAdapter2.ColorViewHolder) viewHolder;
        colorHex = this.colors.get(i);
        // Color.parseColor accepts forms such as "#FF0000" and throws IllegalArgumentException for
        // an unparseable string, which would fail the bind.
        holder.gradientView.setBackgroundColor(Color.parseColor(colorHex));
        // Only the position equal to selectedIndex gets the visible border and icon; every other
        // position is reset, because recycled holders keep whatever state they last showed.
        if (this.selectedIndex == i) {
            holder.selectBorder.setBackgroundResource(Drawables.ob_color_picker_select_border);
            holder.selectIcon.setVisibility(View.VISIBLE);
        } else {
            holder.selectBorder.setBackgroundResource(Drawables.ob_color_picker_selectborder_transperant);
            holder.selectIcon.setVisibility(View.GONE);
        }
        // A new listener is set on each bind, so it always refers to the holder currently showing
        // this position.
        holder.itemView.setOnClickListener(new ColorItemClickListener(this, holder));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ColorPickerAdapter2.ColorViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(Layouts.ob_color_picker_coll_card_gradient, null));
    }
}
