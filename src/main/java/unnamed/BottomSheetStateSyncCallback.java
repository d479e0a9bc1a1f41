/*
 * Keeps a bottom sheet held open: this callback watches the sheet's state and sends it back to
 * expanded each time a drag begins.
 */
package unnamed;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class BottomSheetStateSyncCallback extends BottomSheetBehavior.BottomSheetCallback {
    public final BgRemoverHelper helper;

    public BottomSheetStateSyncCallback(BgRemoverHelper bgRemoverHelper) {
        this.helper = bgRemoverHelper;
    }

    /**
     * Slide offsets are ignored; only state changes matter here.
     */
    @Override // com.google.android.material.bottomsheet.BottomSheetBehavior.BottomSheetCallback
    public final void onSlide(View view, float f) {
    }

    @Override // com.google.android.material.bottomsheet.BottomSheetBehavior.BottomSheetCallback
    public final void onStateChanged(View view, int i) {
        // Expand the sheet again as soon as the user starts dragging it
        if (i == 1) {
            // In BottomSheetBehavior, 1 is STATE_DRAGGING and 3 is STATE_EXPANDED; any other state
            // passes through unchanged.
            this.helper.bottomSheet.getBehavior().setState(3);
        }
    }
}
