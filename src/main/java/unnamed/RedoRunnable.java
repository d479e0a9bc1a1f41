package unnamed;

import android.view.View;

/** Enables the editor's redo button again; posted a moment after a redo tap disables it. */
public final class RedoRunnable implements Runnable {
    public final EditorFragment owner;

    public RedoRunnable(EditorFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        View view = this.owner.btnRedo;
        if (view != null) {
            view.setEnabled(true);
        }
    }
}
