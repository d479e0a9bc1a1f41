/*
 * Runs one catalog update. It parses the stored font list, overwrites the entry whose catalog id
 * matches the given family or else inserts the family at the front, then saves the whole response
 * through the fragment. A null family makes the run do nothing.
 */
package unnamed;

import com.optimumbrew.obfontpicker.core.session.FontPickerSession;

public final class CatalogUpdateTask implements Runnable {
    public final MyFontsFragment fragment;
    public final FontFamily updatedFamily;

    public CatalogUpdateTask(MyFontsFragment myFontsFragment, FontFamily obFontFamily) {
        this.fragment = myFontsFragment;
        this.updatedFamily = obFontFamily;
    }

    @Override
    public final void run() {
        try {
            if (updatedFamily != null) {

                FontListResponse posterCategoryResponse = fragment.parseCategoryResponse(FontPickerSession.getInstance().getFontListJson());

                Logger.log(MyFontsFragment.TAG, " >>> run <<< : categoryResponse -> " + posterCategoryResponse);

                // When the stored list is missing or empty nothing is saved, so a family is never
                // added to an empty catalog.
                if (posterCategoryResponse != null
                        &&posterCategoryResponse.getData() != null
                        &&posterCategoryResponse.getData().getFontFamily() != null
                        &&posterCategoryResponse.getData().getFontFamily().size() > 0) {

                    Logger.log(MyFontsFragment.TAG, "run : existingList -> " + posterCategoryResponse.getData().getFontFamily().size());
                    boolean isFinded = false;
                    for(FontFamily obFontFamily : posterCategoryResponse.getData().getFontFamily()){
                        Logger.log(MyFontsFragment.TAG, " >>> run <<< : Update -> obFontFamily.getCatalogId() " + obFontFamily.getCatalogId());
                        // Ids are Integers, so equals compares values; only the first match is
                        // overwritten in place.
                        if(obFontFamily.getCatalogId().equals(updatedFamily.getCatalogId())){
                            Logger.log(MyFontsFragment.TAG, "run: set Value 2 - > " + updatedFamily.getCatalogId());
                            obFontFamily.setAllValues(updatedFamily);
                            isFinded = true;
                            break;
                        }
                    }

                    if(!isFinded){ //add into list
                        Logger.log(MyFontsFragment.TAG, " >>> run <<< : Add into List -> ");
                        // Index 0 puts a newly seen family at the head, e.g. [A, B] becomes [new,
                        // A, B].
                        posterCategoryResponse.getData().getFontFamily().add(0, updatedFamily);
                    }
                    MyFontsFragment.persistFontFamily(fragment, posterCategoryResponse);
                }

            }
        } catch (Throwable e) {
            // Any failure while parsing, matching or saving is only printed.
            e.printStackTrace();
        }
    }
}
