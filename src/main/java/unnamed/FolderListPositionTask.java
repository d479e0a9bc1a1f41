package unnamed;

/**
 * Scrolls the folder chooser's list to a position; posted to the list so it runs after layout.
 */
public final class FolderListPositionTask implements Runnable {
    public final ScrollToTopListener listener;
    public final int position;

    public FolderListPositionTask(ScrollToTopListener listener, int position) {
        this.listener = listener;
        this.position = position;
    }

    @Override
    public final void run() {
        this.listener.owner.listAllChooseFolder.smoothScrollToPosition(this.position);
    }
}
