/*
 * Dialog callback that acts only on the positive button. It removes itemToRemove from the list
 * returned by the owner fragment's itemStore.getItemData(), points the adapter at that list and
 * refreshes it. It then shows or hides the add button by the new count and hands the list to the
 * selection helper.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.View;

import com.core.constants.ApiConstants;

import java.util.ArrayList;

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
        switch (which) {
            // -1 is DialogInterface.BUTTON_POSITIVE; any other button leaves everything unchanged.
            case -1: {

                if (this.itemToRemove != null) {

                    // The adapter, the item store and its data are each checked; if any of them is
                    // null, nothing is removed or refreshed.
                    if(this.owner.fragment.adapter!=null) {

                        if (this.owner.fragment.itemStore != null && this.owner.fragment.itemStore.getItemData() != null) {

                            this.owner.fragment.itemStore.getItemData().remove(this.itemToRemove);

                            // Reassigned after the removal, so the adapter reads the same list
                            // that the store now holds.
                            this.owner.fragment.adapter.items = this.owner.fragment.itemStore.getItemData();
                            this.owner.fragment.adapter.notifyDataSetChanged();

                            // The add button stays hidden while the count is at or above
                            // ApiConstants.maxItems.
                            if (this.owner.fragment.adapter.getItemCount() >= ApiConstants.maxItems) {
                                this.owner.fragment.addButton.setVisibility( View.GONE);
                            } else {
                                this.owner.fragment.addButton.setVisibility(View.VISIBLE);
                            }

                            // selectionHelper is optional; when present, it gets the same updated
                            // list.
                            if (this.owner.fragment.selectionHelper != null)
                                this.owner.fragment.selectionHelper.setGrid(this.owner.fragment.itemStore.getItemData());
                        }
                    }

                }
                break;
            }
        }
    }
}
