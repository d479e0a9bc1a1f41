/*
 * Adds a loading placeholder item to a sticker list fragment's list and tells its adapter about
 * the one new row.
 */
package unnamed;

import java.util.ArrayList;

public final class AddLoadingItemTask implements Runnable {
    public final StickerListFragment host;

    public AddLoadingItemTask(StickerListFragment host) {
        this.host = host;
    }

    // Appends the loading placeholder (id -11) unless the last item is null or already the placeholder.
    public void run() {
        // Any Throwable is printed and swallowed, so a failed run leaves the list and the adapter
        // as they were or only partly updated.
        try {
            // An empty list always gets the placeholder. A list ending in null or in an item whose
            // id is already -11 is left alone, so repeated runs add only one.
            if (this.host.stickers.size() == 0 || (this.host.stickers.get(this.host.stickers.size() - 1) != null && ((StickerItem) this.host.stickers.get(this.host.stickers.size() - 1)).getImgId().intValue() != -11)) {
                this.host.stickers.add(new StickerItem(Integer.valueOf(-11)));
                StickerListFragment stickerListFragment = this.host;
                // The position is read after the add, so a list of 3 items reports an insert at
                // index 3.
                stickerListFragment.adapter.notifyItemInserted(stickerListFragment.stickers.size() - 1);
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }
}
