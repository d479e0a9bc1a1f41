/*
 * Closes the editor dialog's delete dialog when the view is clicked, and does nothing if that
 * dialog has not been created.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

public final class DialogDismissListener implements View.OnClickListener {

    public final PageEditorDialog editorDialog;

    public DialogDismissListener(PageEditorDialog pageEditorDialog) {
        this.editorDialog = pageEditorDialog;
    }

    @Override
    public final void onClick(View view) {
        Dialog dialog = this.editorDialog.deleteDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
