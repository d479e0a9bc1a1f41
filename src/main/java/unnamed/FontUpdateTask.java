package unnamed;

import com.optimumbrew.obfontpicker.core.session.FontPickerSession;

import java.util.ArrayList;

/**
 * Writes a font that the auto-save upload has just sent into the stored "MyFonts" family (catalog
 * 11022019): the stored font with the same id, or with the same uuid when the font has no id, is
 * replaced, and the catalog is saved back in the picker session. Failures are printed.
 */
public final class FontUpdateTask implements Runnable {
    public final FontConfigManager fontManager;
    public final FontItem2 uploadedFont;

    public FontUpdateTask(FontConfigManager fontManager, FontItem2 uploadedFont) {
        this.fontManager = fontManager;
        this.uploadedFont = uploadedFont;
    }

    @Override
    public void run() {
        try {
            FontListResponse catalog = fontManager.getCachedCatalog();
            if (uploadedFont == null || catalog == null || catalog.getData() == null || catalog.getData().getFontFamily() == null) {
                return;
            }
            for (FontFamily family : catalog.getData().getFontFamily()) {
                if (family == null || family.getCatalogId() == null || family.getCatalogId().intValue() != 11022019 || family.getFontList() == null) {
                    continue;
                }
                ArrayList<FontItem2> fonts = family.getFontList();
                for (int i = 0; i < fonts.size(); i++) {
                    FontItem2 stored = fonts.get(i);
                    boolean sameFont = stored != null && (uploadedFont.getId() != null
                            ? uploadedFont.getId().equals(stored.getId())
                            : uploadedFont.getUuidFont() != null && uploadedFont.getUuidFont().equals(stored.getUuidFont()));
                    if (sameFont) {
                        fonts.set(i, uploadedFont);
                        FontPickerSession session = FontPickerSession.getInstance();
                        session.setFontListJson(fontManager.getGson().toJson(catalog, FontListResponse.class));
                        session.setRefreshRequired(true);
                        return;
                    }
                }
                return;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
