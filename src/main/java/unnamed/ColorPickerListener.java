/*
 * Handles a color pick by checking whether the color already appears in the panel's used-colors
 * list, then resetting the panel callbacks and passing them the color together with that flag.
 */
package unnamed;

import java.util.ArrayList;

public final class ColorPickerListener implements ColorPicker.ColorSelectionListener {

    public final ColorPickerPanel panel;

    public ColorPickerListener(ColorPickerPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onColorSelected(int color) {
        ArrayList<Integer> usedColors = panel.usedColors;
        boolean isColorUsed = false;
        if (usedColors != null && usedColors.size() > 0) {
            // every color in the list is compared
            for (int i = 0; i < panel.usedColors.size(); i++) {
                // Colors are matched by their hex strings, and null entries are skipped; the loop
                // stops at the first match.
                if (panel.usedColors.get(i) != null && ActivityUtils.colorToHex(panel.usedColors.get(i)).equals(ActivityUtils.colorToHex(color))) {
                    isColorUsed = true;
                    break;
                }
            }
        }

        // With no callbacks set, the pick has no effect beyond the lookup.
        if (panel.callbacks != null) {
            panel.callbacks.reset();
            panel.callbacks.setMirror(color, isColorUsed);
        }
    }
}
