/*
 * Re-enables the owner fragment's undo button when run, and does nothing while that field is null.
 */
package unnamed;

import android.view.View;

public final class EnableViewRunnable implements Runnable {
    public final EditorFragment owner;

    public EnableViewRunnable(EditorFragment subscript) {
        this.owner = subscript;
    }

    @Override // java.lang.Runnable
    public final void run() {
        View view = this.owner.btnUndo;
        if (view != null) {
            view.setEnabled(true);
        }
    }
}
