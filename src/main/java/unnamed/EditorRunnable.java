/*
 * Runnable that calls runDeferredUpdate on the editor fragment it was built with, so that update
 * can be passed around as a task.
 */
package unnamed;

public final class EditorRunnable implements Runnable
{
    public final com.ui.editor.fragment.EditorFragment activity;

    public EditorRunnable(final com.ui.editor.fragment.EditorFragment activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.runDeferredUpdate();
    }
}
