package unnamed;

import android.util.Pair;

import java.util.ArrayList;

/**
 * The font choice shared by the design's field list and its callbacks: the fields, the selected
 * field (its key and heading flag), the selected font's path, and the font list's selected row and
 * inner scroll position (-1 when none is stored) with the row it belongs to.
 */
public final class FontSelectionState {
    public static final ArrayList<FontItem> fontItems = new ArrayList<>();
    /** The fields of one row of the item list (ItemListFragment's EXTRA_ITEM_FIELD). */
    public static ArrayList<FontItem> itemFields;
    public static Pair<String, Boolean> selectedKey;
    public static String fontPath = "";
    public static int selectedIndex;
    public static int scrollPosition = -1;
    public static int scrollAnchor = -1;

    private FontSelectionState() {
    }
}
