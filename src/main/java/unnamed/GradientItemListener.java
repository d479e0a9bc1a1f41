/*
 * Handles picks in the gradient list of a GradientFragment. A checked item opens a color picker
 * preloaded from the selected brush for ad-free buyers, or the purchase screen for others. A
 * clicked item is handed to the fragment's layer handler.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;

public final class GradientItemListener implements ItemSelectListener {
    public final GradientFragment fragment;

    public GradientItemListener(GradientFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemChecked(int position, Boolean isActive) {
        // Purchase status decides the branch: the picker is shown only when the ad-free purchase
        // is recorded.
        if (AppPreferences.getInstance().isPurchasedAdFree()) {
            final GradientFragment fragment = this.fragment;
            final int mode = GradientFragment.modeFlag;
            final Activity activity = fragment.activity;

            final ColorPickerDialog dialog = ColorPickerDialog.newInstance(ColorPickerDialog.DEFAULT_STYLE, activity);
            // The listener is built on the same fragment, so colors chosen in the dialog go back
            // to it.
            dialog.colorListener = new GradientPickListener(this.fragment);
            // Non-cancelable, so a back press or an outside tap does not close the dialog.
            dialog.setCancelable(false);
            ElementData selectedBrush = ActiveToolState.selectedBrush;
            if (selectedBrush != null) {
                dialog.setColors(ActivityUtils.toColorArray(selectedBrush.getColorList()));

                // Brush gradient types 0, 1 and 2 map to picker types 1, 2 and 3; any other value
                // leaves the picker type unset.
                switch (ActiveToolState.selectedBrush.getGradientType()) {
                    default: {
                        break;
                    }
                    case 2: {
                        dialog.setGradientType(3);
                        break;
                    }
                    case 1: {
                        dialog.setGradientType(2);
                        break;
                    }
                    case 0: {
                        dialog.setGradientType(1);
                        break;
                    }
                }
            } else {
                // With no selected brush the picker starts at type 1, as for a brush of type 0,
                // and gets no preset colors.
                dialog.setGradientType(1);
            }
            dialog.show();
        } else {
            final BaseFragment baseFragment = this.fragment;
            final int mode = GradientFragment.modeFlag;

            final boolean valid = ActivityUtils.isActivityValid(baseFragment.activity);
            // Both checks keep the purchase screen from opening on a finished activity or a
            // detached fragment.
            if (valid && this.fragment.isAdded()) {
                final Bundle bundle = BundleUtils.bundleOf("come_from", "bg_gradient");
                ActivityUtils.openPurchase(this.fragment.activity, bundle);
            }
        }
    }

    @Override
    public final void onItemClick(int position, Object item) {
        if (this.fragment.layerHandler != null) {
            // A null layer handler makes the click do nothing; the item is cast to ElementData, so
            // an item of another type throws ClassCastException.
            this.fragment.layerHandler.addLayer((ElementData) item);
        }
    }

    @Override
    public final void onItemClick(int position, String item) {
    }
}
