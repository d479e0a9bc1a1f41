package unnamed;

import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.ui.activity.CSPurchaseAppActivity;

/**
 * Turns the purchase screen's swipe arrow and hint with its compare sheet: up and "swipe up" while
 * collapsed, down and "swipe down" while expanded.
 */
public final class BottomSheetStateListener extends BottomSheetBehavior.BottomSheetCallback {
    public final CSPurchaseAppActivity activity;

    public BottomSheetStateListener(CSPurchaseAppActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStateChanged(@NonNull View bottomSheet, int newState) {
        if (newState == BottomSheetBehavior.STATE_EXPANDED || newState == BottomSheetBehavior.STATE_COLLAPSED) {
            boolean expanded = newState == BottomSheetBehavior.STATE_EXPANDED;
            if (activity.imgSwipeBottomSheet != null) activity.imgSwipeBottomSheet.setRotation(expanded ? 180f : 0f);
            if (activity.txtSwipeUpToCompare != null) {
                activity.txtSwipeUpToCompare.setText(expanded ? "Swipe down to close" : "Swipe up to compare plans");
            }
        }
    }

    @Override
    public void onSlide(@NonNull View bottomSheet, float slideOffset) {
    }
}
