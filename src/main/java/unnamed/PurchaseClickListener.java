package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

/** Closes the premium dialog of StickerMainFragment or EditorSearchFragment and opens the purchase screen. */
public final class PurchaseClickListener implements View.OnClickListener {
    public final Object owner;

    public PurchaseClickListener(StickerMainFragment owner) {
        this.owner = owner;
    }

    public PurchaseClickListener(EditorSearchFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        Dialog dialog = owner instanceof StickerMainFragment ? ((StickerMainFragment) owner).progressDialog : ((EditorSearchFragment) owner).featureDialog;
        Activity activity = owner instanceof StickerMainFragment ? ((StickerMainFragment) owner).activity : ((EditorSearchFragment) owner).activity;
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
        ActivityUtils.openPurchaseScreen(activity, ListUtils.bundleOf("come_from", "sticker"));
    }
}
