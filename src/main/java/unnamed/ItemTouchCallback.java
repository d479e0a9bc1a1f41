/*
 * Lets the font-family rows be reordered with vertical drags, and swapping is off. The list and
 * the drawn rows are changed together.
 */
package unnamed;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;

/**
 * Lets the downloaded font families be dragged up and down (the drag starts on a long press,
 * through the adapter's longClickListener); rows cannot be swiped.
 */
public final class ItemTouchCallback extends ItemTouchHelper.Callback {
    public final FontListAdapter adapter;

    public ItemTouchCallback(FontListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
    }

    @Override
    public boolean isLongPressDragEnabled() {
        // With this off, a drag starts only when code asks for one explicitly.
        return false;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        int from = viewHolder.getBindingAdapterPosition();
        int to = target.getBindingAdapterPosition();
        // The move is refused for a detached holder or when there is no list to reorder.
        if (from == RecyclerView.NO_POSITION || to == RecyclerView.NO_POSITION || adapter.fontFamilies == null) {
            return false;
        }
        // Swapping the two entries and then calling notifyItemMoved keeps the list and the drawn
        // rows in the same order; for example, from 2 to 3 trades those two families.
        Collections.swap(adapter.fontFamilies, from, to);
        adapter.notifyItemMoved(from, to);
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }
}
