/*
 * Loads the stored font list JSON, parses it through the fragment and removes every family whose
 * catalog id matches the given one. The list is written back with PersistFontListTask only when
 * something was removed.
 */
package unnamed;

import com.optimumbrew.obfontpicker.core.session.FontPickerSession;

import java.util.Iterator;

/** Removes the family with the given family's catalog id from the stored catalog and saves it. */
public final class DeleteCustomFamilyTask implements Runnable {
    public final MyFontsFragment fragment;
    public final FontFamily family;

    public DeleteCustomFamilyTask(MyFontsFragment fragment, FontFamily family) {
        this.fragment = fragment;
        this.family = family;
    }

    @Override
    public void run() {
        try {
            FontListResponse response = fragment.parseCategoryResponse(FontPickerSession.getInstance().getFontListJson());
            // A null family, or any missing level of the parsed response, ends the task without
            // saving.
            if (family == null || response == null || response.getData() == null || response.getData().getFontFamily() == null) {
                return;
            }
            boolean removed = false;
            Iterator<FontFamily> iterator = response.getData().getFontFamily().iterator();
            while (iterator.hasNext()) {
                FontFamily item = iterator.next();
                // Items with a null id are kept, and a null id on the given family matches
                // nothing; duplicate matches are all removed.
                if (item != null && item.getCatalogId() != null && item.getCatalogId().equals(family.getCatalogId())) {
                    iterator.remove();
                    removed = true;
                }
            }
            if (removed) {
                // run() is called directly, so saving happens on the current thread.
                new PersistFontListTask(response).run();
            }
        } catch (Throwable e) {
            // Any failure is printed and swallowed, and the caller is not told.
            e.printStackTrace();
        }
    }
}
