/*
 * Passes a click on one adapter row to the adapter's clickCallback. The position is fixed when the
 * listener is made, the item is looked up in items at click time, and nothing happens while
 * clickCallback is null.
 */
package unnamed;

import android.view.View;

public final class ItemClickListener implements View.OnClickListener {
    public final ItemAdapter owner;
    public final int position;

    public ItemClickListener(ItemAdapter itemAdapter, AdItem adItem, int i, ItemAdapter.ViewHolder viewHolder) {
        this.owner = itemAdapter;
        this.position = i;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        ItemAdapter itemAdapter = this.owner;
        int i = this.position;
        ClickCallback clickCallback = itemAdapter.clickCallback;
        if (clickCallback != null) {
            clickCallback.onItemClick(itemAdapter.items.get(i));
        }
    }
}
