/*
 * Receives a dialog, an int and an object when a dialog acts.
 */
package unnamed;

import android.content.DialogInterface;

public interface DialogCallback {
	void onDialogAction(DialogInterface p0, int p1, Object p2);
}
