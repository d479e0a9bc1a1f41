package unnamed;

import android.content.DialogInterface;

/** The photo picker sheet is not cancelable, so a cancel leaves nothing to undo. */
public final class PickerCancelListener implements DialogInterface.OnCancelListener {
    @Override
    public void onCancel(DialogInterface dialog) {
    }
}
