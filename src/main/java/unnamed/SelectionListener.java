/*
 * When a palette color is picked, checks whether it already appears in the fragment's color list,
 * then resets the editor callbacks and sets the new color mode with that flag. Nothing happens to
 * the editor when callbacks is null.
 */
package unnamed;

import java.util.ArrayList;

public final class SelectionListener implements ColorPaletteView.OnColorSelectedListener{
    public final StickerHueFragment owner;

    public SelectionListener(StickerHueFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onSelected(int color) {
        ArrayList<Integer> arrayList = owner.colorList;
        boolean inPalette = false;
        if (arrayList != null && arrayList.size() > 0) {
            for (int index = 0; index < owner.colorList.size(); index++) {
                // Comparing formatted strings rather than ints treats two colors as equal whenever
                // formatColor renders them the same; null entries are skipped.
                if (owner.colorList.get(index) != null && ActivityUtils.formatColor(owner.colorList.get(index).intValue()).equals(ActivityUtils.formatColor(color))) {
                    inPalette = true;
                    break;
                }
            }
        }
        EditorCallbacks editorCallbacks = owner.callbacks;
        if (editorCallbacks != null) {
            // resetAll runs before the new mode is set.
            editorCallbacks.resetAll();
            owner.callbacks.setMode(color, false, inPalette);
        }
    }
}
