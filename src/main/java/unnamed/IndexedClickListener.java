package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Row click of a list adapter; kind 5: an InputFieldAdapter row, which becomes the selected row
 * and is handed to the adapter's listener.
 */
public final class IndexedClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;
    public final RecyclerView.ViewHolder holder;
    public final Object item;

    public IndexedClickListener(Object target, int kind, RecyclerView.ViewHolder holder, Object item) {
        this.target = target;
        this.kind = kind;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        if (kind == 5) {
            InputFieldAdapter adapter = (InputFieldAdapter) target;
            int position = holder.getBindingAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            adapter.selectedPosition = position;
            adapter.notifyDataSetChanged();
            if (adapter.listener != null) {
                adapter.listener.onItemClick((FontItem) item);
            }
        }
    }
}
