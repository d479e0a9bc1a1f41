package unnamed;

import java.util.ArrayList;

/**
 * Once every page of the user's fonts has arrived, stores them as the MyFonts family (catalog
 * 11022019) of the saved catalog, so the picker lists the same fonts.
 */
public final class SyncSessionTask implements Runnable {
    public final MyFontsFragment fragment;

    public SyncSessionTask(MyFontsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        ArrayList<FontItem2> fonts = new ArrayList<>();
        synchronized (fragment) {
            if (fragment.fontList != null) {
                for (FontItem2 font : fragment.fontList) {
                    // Null rows and id -11 are the list's load-more and append placeholders.
                    if (font != null && (font.getId() == null || font.getId() != -11)) {
                        fonts.add(font);
                    }
                }
            }
        }
        FontFamily family = new FontFamily();
        family.setCatalogId(11022019);
        family.setName("MyFonts");
        family.setIsFree(1);
        family.setIsOffline(0);
        family.setFontList(fonts);
        new CatalogUpdateTask(fragment, family).run();
    }
}
