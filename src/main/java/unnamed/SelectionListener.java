package unnamed;

import java.util.ArrayList;

/**
 * Tells the editor whether the picked color already appears in the palette list.
 */
public final class SelectionListener implements ColorPaletteView.OnColorSelectedListener{
    public final StickerHueFragment owner;

    public SelectionListener(StickerHueFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onSelected(int i) {
        ArrayList<Integer> arrayList = owner.colorList;
        boolean z10 = false;
        if (arrayList != null && arrayList.size() > 0) {
            for (int i10 = 0; i10 < owner.colorList.size(); i10++) {
                // Colors are compared by their formatted text, so values that format the same
                // count as equal.
                if (owner.colorList.get(i10) != null && ActivityUtils.formatColor(owner.colorList.get(i10).intValue()).equals(ActivityUtils.formatColor(i))) {
                    z10 = true;
                    break;
                }
            }
        }
        EditorCallbacks editorCallbacks = owner.callbacks;
        if (editorCallbacks != null) {
            // resetAll runs before the new mode is set.
            editorCallbacks.resetAll();
            owner.callbacks.setMode(i, false, z10);
        }
    }
}
