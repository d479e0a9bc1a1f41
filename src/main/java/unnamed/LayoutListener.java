/*
 * Expands the owning dialog's Material bottom-sheet container and sets its peek height to the
 * sheet's laid-out height, so the collapsed state also shows the full sheet.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/** Opens the page sheet fully once its view is laid out, then stops listening. */
public final class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final PageEditorDialog owner;
    public final View view;

    public LayoutListener(PageEditorDialog owner, View view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public void onGlobalLayout() {
        // Removed before any check, so later layout passes never run this again, even when the
        // method returns early below.
        view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        // getDialog() is null when the fragment has no dialog, and then there is nothing to
        // expand.
        if (owner.getDialog() == null) {
            return;
        }
        FrameLayout sheet = owner.getDialog().findViewById(com.google.android.material.R.id.design_bottom_sheet);
        if (sheet != null) {
            BottomSheetBehavior<FrameLayout> behavior = BottomSheetBehavior.from(sheet);
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            // The height is read only here, after layout has measured the sheet; before layout it
            // would be 0.
            behavior.setPeekHeight(sheet.getHeight());
        }
    }
}
