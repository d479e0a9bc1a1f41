/*
 * The constructor used decides what onClick does. The owner is kept as an Object, and instanceof
 * checks choose the editor branch or the sticker and search branch. Each branch dismisses its
 * dialog if it is showing and then opens the purchase screen with a "come_from" extra.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

/**
 * Closes the premium dialog of StickerMainFragment, EditorSearchFragment or the editor's multi-page
 * save, and opens the purchase screen.
 */
public final class PurchaseClickListener implements View.OnClickListener {
    public final Object owner;
    public Dialog editorDialog;

    public PurchaseClickListener(StickerMainFragment owner) {
        this.owner = owner;
    }

    public PurchaseClickListener(EditorSearchFragment owner) {
        this.owner = owner;
    }

    public PurchaseClickListener(EditorFragment owner, Dialog dialog) {
        this.owner = owner;
        this.editorDialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Only the editor branch uses the dialog passed to the constructor, and it tags the screen
        // "new_editor".
        if (owner instanceof EditorFragment) {
            if (editorDialog != null && editorDialog.isShowing()) editorDialog.dismiss();
            ActivityUtils.openPurchaseScreen(((EditorFragment) owner).hostActivity, ListUtils.bundleOf("come_from", "new_editor"));
            return;
        }
        // Any owner that is not a StickerMainFragment is cast to EditorSearchFragment. This holds
        // because only those two constructors leave editorDialog unset and reach this line.
        Dialog dialog = owner instanceof StickerMainFragment ? ((StickerMainFragment) owner).progressDialog : ((EditorSearchFragment) owner).featureDialog;
        Activity activity = owner instanceof StickerMainFragment ? ((StickerMainFragment) owner).activity : ((EditorSearchFragment) owner).activity;
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
        ActivityUtils.openPurchaseScreen(activity, ListUtils.bundleOf("come_from", "sticker"));
    }
}
