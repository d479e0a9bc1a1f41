package unnamed;

import android.content.DialogInterface;
import android.view.KeyEvent;

/** The back key on the photo picker sheet closes it the way its cancel button does. */
public final class BackKeyListener implements DialogInterface.OnKeyListener {
    public final PhotoPickerFragment fragment;
    public final int kind;

    public BackKeyListener(PhotoPickerFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK) return false;
        if (event.getAction() == KeyEvent.ACTION_UP && fragment.isAdded()) fragment.dismissAllowingStateLoss();
        return true;
    }
}
