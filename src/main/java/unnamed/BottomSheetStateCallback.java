package unnamed;

import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * Turns the purchase fragment's swipe arrow and hint with its compare sheet: up and "swipe up"
 * while collapsed, down and "swipe down" while expanded.
 */
public final class BottomSheetStateCallback extends BottomSheetBehavior.BottomSheetCallback {
    public final PurchaseFragment fragment;

    public BottomSheetStateCallback(PurchaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStateChanged(@NonNull View bottomSheet, int newState) {
        if (newState == BottomSheetBehavior.STATE_EXPANDED || newState == BottomSheetBehavior.STATE_COLLAPSED) {
            boolean expanded = newState == BottomSheetBehavior.STATE_EXPANDED;
            if (fragment.imgSwipeBottomSheet != null) fragment.imgSwipeBottomSheet.setRotation(expanded ? 180f : 0f);
            if (fragment.txtSwipeUpToCompare != null) {
                fragment.txtSwipeUpToCompare.setText(expanded ? "Swipe down to close" : "Swipe up to compare plans");
            }
        }
    }

    @Override
    public void onSlide(@NonNull View bottomSheet, float slideOffset) {
    }
}
