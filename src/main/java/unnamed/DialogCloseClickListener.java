/*
 * Click handler that dismisses the owner's featureDialog when it exists and is showing.
 */
package unnamed;

import android.view.View;

/** Closes EditorSearchFragment's premium dialog. */
public final class DialogCloseClickListener implements View.OnClickListener {
    public final EditorSearchFragment owner;

    public DialogCloseClickListener(EditorSearchFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // The isShowing check skips a dialog that is already closed.
        if (owner.featureDialog != null && owner.featureDialog.isShowing()) owner.featureDialog.dismiss();
    }
}
