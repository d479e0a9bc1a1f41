/*
 * Reacts to an item being checked by testing whether the item's key matches the key of any id in
 * the host fragment's itemIds, then forwards the index to the host's editor callbacks.
 */
package unnamed;

import java.util.ArrayList;

public final class ItemSelectListener2 implements ItemSelector.Listener {
    public final StickerAdjustFragment host;

    public ItemSelectListener2(StickerAdjustFragment stickerAdjustFragment) {
        this.host = stickerAdjustFragment;
    }

    public final void onItemChecked(int itemIndex) {
        host.getClass();
        ArrayList<Integer> itemIds = host.itemIds;
        // Used as a flag. It stays 1 only when a match breaks out of the labelled block; a null or
        // empty list, or no match, reaches the reset to 0. Null ids are skipped.
        int count = 1;
        matched:
        {
            if (itemIds != null && itemIds.size() > 0) {
                for (int i2 = 0; i2 < host.itemIds.size(); i2++) {
                    if (host.itemIds.get(i2) != null && ActivityUtils.keyOf(host.itemIds.get(i2).intValue()).equals(ActivityUtils.keyOf(itemIndex))) {
                        break matched;
                    }
                }
            }
            count = 0;
        }
        EditorCallbacks editorCallback = host.editorCallbacks;
        if (editorCallback != null) {
            // A match calls setColumns, otherwise setSelected with false; with no callbacks
            // nothing happens.
            if (count != 0) {
                editorCallback.setColumns(itemIndex);
            } else {
                editorCallback.setSelected(itemIndex, false);
            }
        }
    }
}
