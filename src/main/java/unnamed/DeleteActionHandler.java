package unnamed;

import java.util.ArrayList;

/**
 * The row actions of ItemListFragment's list: a tapped row opens the item sheet to edit that row
 * (DeleteItemClickListener handles the row's delete mark through this handler's fragment).
 */
public final class DeleteActionHandler implements Adapter.ItemActionListener {
    public final ItemListFragment fragment;

    public DeleteActionHandler(ItemListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(int position, ArrayList<FormValue> item) {
        fragment.itemAdded = false;
        fragment.selectedPosition = position;
        fragment.showItemDialog(item);
    }
}
