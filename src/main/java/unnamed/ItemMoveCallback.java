package unnamed;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Lets the rows of a list be dragged up and down. An adapter that implements MoveListener moves
 * its items; any other adapter only shows the row in its new place.
 */
public final class ItemMoveCallback extends ItemTouchHelper.Callback {
    /** Implemented by adapters whose rows can be reordered. */
    public interface MoveListener {
        void onItemMove(int from, int to);
    }

    public final RecyclerView.Adapter<?> adapter;

    public ItemMoveCallback(RecyclerView.Adapter<?> adapter) {
        this.adapter = adapter;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return !(adapter instanceof LayerListAdapter) || ((LayerListAdapter) adapter).isDragEnabled;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder from, RecyclerView.ViewHolder to) {
        if (adapter instanceof MoveListener) {
            ((MoveListener) adapter).onItemMove(from.getAdapterPosition(), to.getAdapterPosition());
        } else {
            adapter.notifyItemMoved(from.getAdapterPosition(), to.getAdapterPosition());
        }
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }
}
