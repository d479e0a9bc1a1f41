/*
 * One click listener class serves two dialogs of BgRemoverHelper, chosen by the action number
 * fixed at construction.
 */
package unnamed;

import android.view.View;

/**
 * Click listener for the helper's dialogs; the action selects which dialog it handles.
 */
public final class DialogDismissClickListener implements View.OnClickListener {

    public final int action;

    public final BgRemoverHelper owner;

    public DialogDismissClickListener(BgRemoverHelper owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            // Action 0 notifies the helper's callback first and then dismisses the action dialog.
            // Either one may be null and is then skipped.
            case 0 -> {
                BgRemoverHelper helper = this.owner;
                ActionCallback callback = helper.callback;
                if (callback != null) {
                    callback.onActionConfirmed();
                }
                androidx.appcompat.app.g dialog = helper.actionDialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
            // Any other action value, not only 1, just dismisses the info dialog and never calls
            // the callback.
            default -> {
                androidx.appcompat.app.g dialog = this.owner.infoDialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        }
    }
}
