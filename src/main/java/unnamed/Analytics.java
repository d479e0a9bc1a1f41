package unnamed;

import android.content.DialogInterface;

/** The callback of the splash screen's rooted-device dialog: its button closes the app. */
public final class Analytics implements DialogCallback {
    @Override
    public void onDialogAction(DialogInterface dialog, int which, Object extra) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }
}
