/*
 * Runnable that tells the design-list listener, reached through the action runnable's source and
 * outer objects, that a download has finished. Nothing happens when no listener is set.
 */
package unnamed;

public final class DownloadCompleteTask implements Runnable
{
    public final AsyncLoader.Callback listenerHolder;

    public DownloadCompleteTask(ActionRunnable runnable) {
        this.listenerHolder = runnable;
    }

    @Override
    public final void run() {
        // The field is typed as Callback but is only ever set from an ActionRunnable in the
        // constructor, so this cast holds.
        DesignListListener designListListener = ((ActionRunnable) this.listenerHolder).source.outer.designListListener;
        if (designListListener != null) {
            designListListener.onDownloadComplete();
        }
    }
}
