/*
 * Removes fonts from the cached font catalog. It parses the font list JSON held by
 * FontPickerSession, finds the family with catalog id 11022019, and drops each of its fonts that
 * matches an entry of the given list. It then saves the changed response through
 * MyFontsFragment.persistFontFamily. Any exception inside is caught and printed.
 */
package unnamed;

import com.optimumbrew.obfontpicker.core.session.FontPickerSession;

import java.util.ArrayList;

public final class FontListUpdater implements Runnable {
    public final MyFontsFragment presenter;
    public final ArrayList fontList;

    @Override
    public final void run() {
        try {
            ArrayList fontList = this.fontList;
            // A null or empty list only logs and returns, leaving the stored catalog untouched; a
            // null or empty parsed response returns silently.
            if (fontList != null && fontList.size() > 0) {
                boolean isMatch = false;
                FontFamily item = null;
                MyFontsFragment fragment = this.presenter;
                String json = FontPickerSession.getInstance().getFontListJson();
                String tag = MyFontsFragment.TAG;
                FontListResponse fontListResponse = fragment.parseCategoryResponse(json);
                if (fontListResponse != null && fontListResponse.getData() != null && fontListResponse.getData().getFontFamily() != null
                        && fontListResponse.getData().getFontFamily().size() > 0) {
                    // 11022019 is the catalog id of the user's own font family
                    for (FontFamily family : fontListResponse.getData().getFontFamily()) {
                        // A family with a null catalog id throws here, and the outer catch ends
                        // the whole run with nothing saved.
                        if (family.getCatalogId().intValue() == 11022019) {
                            isMatch = true;
                            item = family;
                            break;
                        }
                    }
                    Logger.debug(MyFontsFragment.TAG, "run :  isMatch-> " + isMatch);
                    if (isMatch && item.getFontList() != null && item.getFontList().size() > 0) {
                        // arrayList is the snapshot walked by the inner loop while arrayList2 is
                        // the copy that shrinks, so removing does not disturb the iteration.
                        ArrayList<FontItem2> arrayList = new ArrayList<>(item.getFontList());
                        ArrayList<FontItem2> arrayList2 = new ArrayList<>(item.getFontList());
                        Logger.debug(MyFontsFragment.TAG, " >>> run <<< : oldUpdatedFontList -> " + arrayList.size());
                        for (FontItem2 item3 : (ArrayList<FontItem2>) this.fontList) {
                            if (item3 != null) {
                                for (FontItem2 item4 : arrayList) {
                                    if (item4 != null) {
                                        // An entry with an id is matched by id only and never by
                                        // uuid; only an entry without an id falls back to
                                        // comparing uuids.
                                        if (item3.getId() != null) {
                                            if (item4.getId() != null && item4.getId().equals(item3.getId())) {
                                                Logger.debug(MyFontsFragment.TAG, " >>> run <<< : Remove Object getId  -> ");
                                                // The break stops after the first match, so each
                                                // entry of the given list removes at most one font;
                                                // for example family ids 1, 2, 3 with a given list
                                                // holding id 2 leave 1 and 3.
                                                arrayList2.remove(item4);
                                                break;
                                            }
                                            continue;
                                        }
                                        if (item3.getUuidFont() != null && item4.getUuidFont() != null
                                                && item4.getUuidFont().equals(item3.getUuidFont())) {
                                            Logger.debug(MyFontsFragment.TAG, " >>> run <<< : Remove Object  getUniqueFontId -> ");
                                            arrayList2.remove(item4);
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                        Logger.debug(MyFontsFragment.TAG, " >>> run <<< : newUpdatedFontList -> " + arrayList2.size());
                        Logger.debug(MyFontsFragment.TAG, " >>> run <<< : newUpdatedFontList -> " + arrayList2);
                        // The family object from the parsed response receives the filtered list,
                        // then its values are copied onto the first family with the same catalog
                        // id before the whole response is persisted.
                        item.setFontList(arrayList2);
                        for (FontFamily item5 : fontListResponse.getData().getFontFamily()) {
                            if (item5.getCatalogId().intValue() == 11022019) {
                                Logger.debug(MyFontsFragment.TAG, " >>> run <<< : myFontObFontFamily -> " + item.toString());
                                item5.setAllValues(item);
                                break;
                            }
                        }
                        Logger.debug(MyFontsFragment.TAG, " >>> run <<< : categoryResponse -> " + fontListResponse);
                        MyFontsFragment.persistFontFamily(this.presenter, fontListResponse);
                        return;
                    }
                    Logger.debug(MyFontsFragment.TAG, "run : Match not found -> ");
                    return;
                }
            } else {
                Logger.debug(MyFontsFragment.TAG, " >>> run <<< : List gettign emopty -> ");
            }
        } catch (Throwable th3) {
            th3.printStackTrace();
        }
    }

    public FontListUpdater(MyFontsFragment fragment, ArrayList arrayList) {
        this.presenter = fragment;
        this.fontList = arrayList;
    }
}
