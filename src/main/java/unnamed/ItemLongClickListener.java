/*
 * Turns a long press on an upload tile into the start of single-select mode, with this tile
 * already marked as selected.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A long press on an upload tile starts selection mode with that tile selected.
 */
public final class ItemLongClickListener implements View.OnLongClickListener {
    public final GridUploadAdapter adapter;
    public final MyUpload item;
    public final RecyclerView.ViewHolder holder;

    public ItemLongClickListener(GridUploadAdapter adapter, MyUpload item, RecyclerView.ViewHolder holder) {
        this.adapter = adapter;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public final boolean onLongClick(View view) {
        int position = this.holder.getBindingAdapterPosition();
        // While selection mode is already on, or the holder has left the list, the press is not
        // consumed and goes on to normal handling.
        if (this.adapter.selectionEnabled || position == RecyclerView.NO_POSITION) {
            return false;
        }
        this.adapter.selectionEnabled = true;
        this.adapter.singleSelectMode = true;
        this.item.setSelected(true);
        this.adapter.notifyDataSetChanged();
        if (this.adapter.selectionListener != null) {
            // The listener is given the holder's current position.
            this.adapter.selectionListener.toggleItemSelection(position, true);
        }
        return true;
    }
}
