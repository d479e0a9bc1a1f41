/*
 * Callback for a dialog click, receiving the dialog and the int passed with the click.
 */
package unnamed;

import android.content.DialogInterface;

public interface DialogClickCallback {
    void onClick(DialogInterface dialogInterface, int i);
}
