package unnamed;

import android.os.Bundle;

/**
 * The editor's font tool panel: the font picker shown for the selected text, its choices sent to
 * the editor (brandKitDataSource). updateArguments takes the font of a newly selected text.
 */
public class FontSelectFragment extends FontPickerFragment {

    /** Marks the font of the text now selected ("font_path"). */
    public final void updateArguments(Bundle bundle) {
        if (bundle != null && bundle.containsKey("font_path")) {
            currentFontPath = bundle.getString("font_path", "");
        }
        refreshData();
    }

    /** Builds the font list again, for fonts added or downloaded since. */
    public final void refreshList() {
        loadFontList();
    }

    /** Scrolls to and marks the current font again. */
    public final void refreshData() {
        if (isAdded()) {
            selectCurrentFont(true);
        }
    }
}
