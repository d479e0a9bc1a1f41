/*
 * Reacts to events from a gradient list. A checked item opens a gradient color picker for ad-free
 * users and otherwise sends the user to a screen tagged with the text-gradient source. A clicked
 * item object is inserted as a gradient layer through the fragment's editor callbacks, when those
 * callbacks are set.
 */
package unnamed;

import android.app.Activity;

public final class GradientPickerListener implements ItemSelectListener {
    public final GradientFragment fragment;

    public GradientPickerListener(GradientFragment gradientFragment) {
        this.fragment = gradientFragment;
    }

    @Override
    public final void onItemChecked(int i, Boolean bool) {
        if (PrefsStore.getInstance().isPurchasedAdFree()) {
            GradientFragment gradientFragment = this.fragment;
            Activity activity = gradientFragment.activity;
            ColorPickerDialog dialog = ColorPickerDialog.create(ColorPickerDialog.TYPE_COLOR, activity);
            dialog.callback = new ColorPickerCallback(gradientFragment);
            dialog.setCancelable(false);
            GradientItem gradientItem = EditorDefaults.selectedGradientCopy;
            if (gradientItem != null) {
                dialog.setColors(ActivityUtils.toColorArray(EditorDefaults.selectedGradientCopy.getColorList()));
                int gradientType = EditorDefaults.selectedGradientCopy.getGradientType();
                // Stored gradient types 0, 1 and 2 map to dialog types 1, 2 and 3; any other
                // stored type leaves the dialog's type unset here.
                if (gradientType == 0) {
                    dialog.setGradientType(1);
                } else if (gradientType == 1) {
                    dialog.setGradientType(2);
                } else if (gradientType == 2) {
                    dialog.setGradientType(3);
                }
            } else {
                // With no selected gradient copy, the dialog opens as type 1 with no preset
                // colors.
                dialog.setGradientType(1);
            }
            dialog.show();
            return;
        }
        GradientFragment gradientFragment2 = this.fragment;
        // The screen opens only while the fragment's activity is alive and the fragment is still
        // attached.
        if (ActivityUtils.isAlive(gradientFragment2.activity) && this.fragment.isAdded()) {
            ActivityUtils.openScreen(this.fragment.activity, CommonUtils3.bundleOf("come_from", "text_gradient"));
        }
    }

    @Override
    public final void onItemClick(int i, String str) {
    }

    @Override
    public final void onItemClick(int i, Object obj) {
        if (this.fragment.editorCallbacks != null) {
            this.fragment.editorCallbacks.insertLayer(-1, (GradientItem) obj, 2);
        }
    }
}
