package unnamed;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Drag to reorder the page tiles of the page sheet. The "+" placeholder tile stays last and
 * cannot be dragged or dropped onto.
 */
public final class JsonListObjTouchCallback extends ItemTouchHelper.Callback {
    public final PageAdapter adapter;

    public JsonListObjTouchCallback(PageAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        if (adapter.isPlaceholder(viewHolder.getBindingAdapterPosition())) {
            return 0;
        }
        int drag = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        return makeMovementFlags(drag, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        int from = viewHolder.getBindingAdapterPosition();
        int to = target.getBindingAdapterPosition();
        if (from == RecyclerView.NO_POSITION || to == RecyclerView.NO_POSITION || adapter.isPlaceholder(to)) {
            return false;
        }
        // The tile moves and those in between shift by one, as the editor's movePage moves its pages.
        adapter.items.add(to, adapter.items.remove(from));
        adapter.notifyItemMoved(from, to);
        // The editor moves its own pages and the page previews with the tile.
        if (adapter.owner != null && adapter.owner.listener instanceof EditorFragment) {
            ((EditorFragment) adapter.owner.listener).movePage(from, to);
        }
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }
}
