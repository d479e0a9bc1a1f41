/*
 * Click handler that dismisses the dialog given at construction. A null or already hidden dialog
 * is left alone, so repeated taps do no harm.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

/** Closes the dialog its button sits in. */
public final class CloseDialogClickListener implements View.OnClickListener {
    public final Dialog dialog;

    public CloseDialogClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
