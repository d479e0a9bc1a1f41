package unnamed;

import android.content.DialogInterface;
import android.view.KeyEvent;

/** The back key on the page sheet closes it the way its close button does. */
public final class KeyListener implements DialogInterface.OnKeyListener {
    public final PageEditorDialog owner;
    public final int kind;

    public KeyListener(PageEditorDialog owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return false;
        }
        if (event.getAction() == KeyEvent.ACTION_UP && owner.closeButton != null) {
            owner.closeButton.performClick();
        }
        return true;
    }
}
