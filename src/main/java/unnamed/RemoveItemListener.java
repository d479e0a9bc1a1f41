package unnamed;

import android.content.DialogInterface;
import android.view.View;

import java.util.ArrayList;

/**
 * Dialog callback that, on the positive button, removes itemToRemove from the item store and
 * refreshes the list.
 */
public final  class RemoveItemListener implements DialogCallback
{
    public final DeleteActionHandler  owner;
    public final ArrayList itemToRemove;
    public RemoveItemListener(DeleteActionHandler owner,ArrayList itemToRemove) {
        this.owner = owner;
        this.itemToRemove = itemToRemove;
    }

    @Override
    public void onDialogAction(DialogInterface dialog, int which,Object data)
    {
        // -1 is DialogInterface.BUTTON_POSITIVE. Every other button leaves the data unchanged.
        switch (which) {
            case -1: {

                if (this.itemToRemove != null) {

                    if(this.owner.activity.adapter!=null) {

                        if (this.owner.activity.itemStore != null && this.owner.activity.itemStore.getItemData() != null) {

                            this.owner.activity.itemStore.getItemData().remove(this.itemToRemove);

                            // The adapter is pointed at the store's list again so both show the
                            // same data.
                            this.owner.activity.adapter.items = this.owner.activity.itemStore.getItemData();
                            this.owner.activity.adapter.notifyDataSetChanged();

                            // The add button stays hidden while the count is at or above
                            // FontSelectionState.maxItems.
                            if (this.owner.activity.adapter.getItemCount() >= FontSelectionState.maxItems) {
                                this.owner.activity.addButton.setVisibility( View.GONE);
                            } else {
                                this.owner.activity.addButton.setVisibility(View.VISIBLE);
                            }

                            if (this.owner.activity.selectionHelper != null)
                                this.owner.activity.selectionHelper.setGrid(this.owner.activity.itemStore.getItemData());
                        }
                    }

                }
                break;
            }
        }
    }
}
