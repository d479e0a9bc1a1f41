/*
 * Appends a StickerItem with id -11 to the owner fragment's sticker list and notifies the adapter
 * of that one insertion, catching and printing any Throwable.
 */
package unnamed;

public final class LoadMoreRunnable2 implements Runnable {
    public final EditorSearchFragment owner;

    public LoadMoreRunnable2(EditorSearchFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        try {
            // Skip when the list already ends with a null item or the -11 load-more marker
            if (owner.stickerItems.size() != 0 && (owner.stickerItems.get(owner.stickerItems.size() - 1) == null || owner.stickerItems.get(owner.stickerItems.size() - 1).getImgId() == -11))
                return;
            owner.stickerItems.add(new StickerItem(-11));
            // The index is read after the add, so it is the position of the item just appended.
            owner.stickerAdapter.notifyItemInserted(owner.stickerItems.size() - 1);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
