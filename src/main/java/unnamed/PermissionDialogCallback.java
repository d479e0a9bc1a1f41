package unnamed;

import android.content.DialogInterface;

/** The photo picker's permanently-denied dialog: the positive button opens the app's settings. */
public final class PermissionDialogCallback implements DialogCallback {
    public final PhotoPickerFragment fragment;

    public PermissionDialogCallback(PhotoPickerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDialogAction(DialogInterface dialog, int which, Object obj) {
        if (dialog != null) dialog.cancel();
        if (which == DialogInterface.BUTTON_POSITIVE) fragment.openAppSettings();
    }
}
