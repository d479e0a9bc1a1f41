package unnamed;

import java.util.ArrayList;

/**
 * Holds the ItemListFragment that receives this adapter callback: reordered rows are stored and
 * handed to the editor.
 */
public final class DelegatingCallback implements Adapter.Callback {
    public final ItemListFragment delegate;

    public DelegatingCallback(ItemListFragment delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onItemsMoved(ArrayList<ArrayList<FormValue>> items) {
        delegate.itemStore.setItemData(items);
        if (delegate.selectionHelper != null) {
            delegate.selectionHelper.setGrid(items);
        }
    }
}
