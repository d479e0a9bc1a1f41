/*
 * Click handler that dismisses the fragment's progressDialog, but only when it exists and is
 * showing; otherwise the click does nothing.
 */
package unnamed;

import android.view.View;

/** Closes StickerMainFragment's premium-sticker dialog. */
public final class CloseClickListener implements View.OnClickListener {
    public final StickerMainFragment owner;

    public CloseClickListener(StickerMainFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        if (owner.progressDialog != null && owner.progressDialog.isShowing()) owner.progressDialog.dismiss();
    }
}
