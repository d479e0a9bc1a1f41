package unnamed;

import java.util.ArrayList;

/**
 * Loads, off the main thread, the typeface of every style in the editor's font panel, so the
 * rows bind without reading font files.
 */
public final class FontLoadTask implements AsyncLoader.LoadTask<Boolean> {
    public final FontPickerFragment fragment;
    public final ArrayList<FontFamily> families;

    public FontLoadTask(FontPickerFragment fragment, ArrayList<FontFamily> families) {
        this.fragment = fragment;
        this.families = families;
    }

    @Override
    public Boolean load() {
        for (FontFamily family : new ArrayList<>(families)) {
            // Null entries are the panel's divider and more-fonts rows.
            if (family == null || family.getFontList() == null) {
                continue;
            }
            for (FontItem2 font : family.getFontList()) {
                if (font != null && font.getTypeface() == null) {
                    font.setTypeface(fragment.loadTypeface(font.getFontUrl()));
                }
            }
        }
        return true;
    }
}
