/*
 * Sends a folder popup-menu choice (add designs, delete or rename) to the adapter's folder
 * listener, along with the folder position fixed at construction. Nothing is called when the
 * adapter has no listener or the item id matches none of the three.
 */
package unnamed;

import android.os.SystemClock;
import android.view.MenuItem;
import android.widget.PopupMenu;

import com.bg.brochuremaker.R;

public final class FolderMenuClickListener implements PopupMenu.OnMenuItemClickListener {

    public final ItemAdapter owner;
    /**
     * The folder's position when the menu was built; it is passed unchanged to every listener
     * call.
     */
    public final int folderPosition;


    public FolderMenuClickListener(ItemAdapter owner, int folderPosition) {
        this.owner = owner;
        this.folderPosition = folderPosition;
    }

    /**
     * Handles the add, delete and rename actions of a folder's popup menu.
     *
     * @param item [MenuItem]
     * @return always true
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Compares the time since boot with 500 ms; the value subtracted is a constant 0.
        if (SystemClock.elapsedRealtime() - 0L > 500L) {
            int itemId = item.getItemId();
            if (itemId != R.id.addDesigns) {
                if (itemId != R.id.deleteFolder) {
                    if (itemId == R.id.renameFolder) {
                        // The listener is read at click time, so a listener set on the adapter
                        // after the menu was built is still used.
                        FolderListener listener_ = owner.folderListener;
                        if (listener_ != null) {
                            listener_.onRenameFolder(folderPosition);
                        }
                    }
                } else {
                    FolderListener listener = owner.folderListener;
                    if (listener != null) {
                        listener.onDeleteFolder(folderPosition);
                    }
                }
            } else {
                // "Add Designs" option from the folder popup menu.
                FolderListener listener = owner.folderListener;
                if (listener != null) {
                    int position = folderPosition;
                    listener.onAddDesignToFolder(position);
                }
            }
        }
        return true;
    }
}
