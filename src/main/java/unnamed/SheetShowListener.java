/*
 * Sets up the add-item bottom sheet once its dialog is on screen, and copies the sheet's measured
 * height and the bottom container's top margin into fields of the host AddItemBottomSheet, where
 * its other code reads them later.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * Runs when AddItemBottomSheet's dialog shows (kind 0): the sheet opens fully, and the sheet's
 * heights and the bottom bar's margin, which its slide callback reads, are recorded.
 */
public final class SheetShowListener implements DialogInterface.OnShowListener {
    public final AddItemBottomSheet host;
    public final int kind;

    public SheetShowListener(AddItemBottomSheet host, int kind) {
        this.host = host;
        this.kind = kind;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        // Other kinds, and any dialog that is not a BottomSheetDialog, are left untouched.
        if (kind != 0 || !(dialog instanceof BottomSheetDialog)) {
            return;
        }
        View sheet = ((BottomSheetDialog) dialog).findViewById(com.google.android.material.R.id.design_bottom_sheet);
        if (sheet == null) {
            return;
        }
        BottomSheetBehavior<?> behavior = ((BottomSheetDialog) dialog).getBehavior();
        // With the collapsed state skipped, a swipe down from expanded hides the sheet instead of
        // stopping at a peek height.
        behavior.setSkipCollapsed(true);
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        // Both heights come from the same view height read at show time, so they start out equal.
        host.expandedHeight = sheet.getHeight();
        host.collapsedHeight = sheet.getHeight();
        // The margin is captured only when the container exists and sits in a ConstraintLayout;
        // otherwise marginParams and topMargin keep their earlier values.
        if (host.bottomContainer != null && host.bottomContainer.getLayoutParams() instanceof ConstraintLayout.LayoutParams) {
            host.marginParams = (ConstraintLayout.LayoutParams) host.bottomContainer.getLayoutParams();
            host.topMargin = host.marginParams.topMargin;
        }
    }
}
