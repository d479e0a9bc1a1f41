package unnamed;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

/** Closes the given dialog when its close button is tapped. */
public final class DialogCloseListener implements View.OnClickListener {
    public final AlertDialog dialog;

    public DialogCloseListener(AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
