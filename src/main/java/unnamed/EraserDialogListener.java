/*
 * Dialog callback for the eraser screen that acts only on the positive button, and only while the
 * activity is usable and the fragment attached. Users without the ad-free purchase get the
 * activity's pending action 2. Everyone else gets an OK result with an empty img_path and the
 * activity finishes.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

public final class EraserDialogListener implements DialogCallback {

    public final EraserFragment fragment;

    public EraserDialogListener(EraserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDialogAction(DialogInterface dialogInterface, int which, Object outerClass) {
        // -1 is DialogInterface.BUTTON_POSITIVE; any other button does nothing.
        if (which == -1 && ActivityUtils.isActivityAvailable(this.fragment.activity) && this.fragment.isAdded()) {
            if (!PrefsStore.getInstance().isPurchasedAdFree()) {
                this.fragment.activity.pendingAction = 2;
                this.fragment.activity.runPendingAction();
                // Returning here skips setting the result and finishing.
                return;
            }

            Intent intent = new Intent();
            Bundle extras = new Bundle();
            extras.putString("img_path", "");
            intent.putExtras(extras);
            // -1 is Activity.RESULT_OK.
            this.fragment.activity.setResult(-1, intent);
            this.fragment.activity.finish();
        }
    }
}
