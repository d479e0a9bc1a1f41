package unnamed;

import android.util.Pair;

import java.util.ArrayList;

/**
 * The text-field selection of DesignListFragment. A tapped field becomes the selected one; the
 * background task finds the family and style of the selected field's font in the family list, so
 * the result can scroll the list to it.
 */
public final class FontSelectionCallback implements AsyncLoader.LoadTask<Boolean>, InputFieldAdapter.OnItemClickListener {
    public final DesignListFragment fragment;

    public FontSelectionCallback(DesignListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(FontItem item) {
        if (item == null) {
            return;
        }
        FontSelectionState.selectedKey = new Pair<>(item.getKey(), item.isHeading());
        fragment.updateData(true);
    }

    @Override
    public Boolean load() {
        String path = FontSelectionState.fontPath;
        ArrayList<FontFamily> families = new ArrayList<>(fragment.listFontFamily);
        for (int i = 0; i < families.size(); i++) {
            FontFamily family = families.get(i);
            if (family == null || family.getFontList() == null) {
                continue;
            }
            for (int j = 0; j < family.getFontList().size(); j++) {
                FontItem2 font = family.getFontList().get(j);
                if (font != null && path != null && path.equals(font.getFontUrl())) {
                    FontSelectionState.selectedIndex = i;
                    FontSelectionState.scrollAnchor = i;
                    FontSelectionState.scrollPosition = j;
                    EditorDefaults.selectedGradientIndex = i;
                    EditorDefaults.selectedColorIndex = j;
                    DesignListFragment.selectedFontPath = path;
                    return Boolean.TRUE;
                }
            }
        }
        return Boolean.FALSE;
    }
}
