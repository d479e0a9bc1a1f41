/*
 * Rebuilds the font list of DownloadFontFragment from the families the font source returns, sorted
 * by name and filtered by the fragment's search text. The static helpers also serve
 * SortDescendingCallback.
 */
package unnamed;

import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * Shows the session's font families sorted by name, A to Z, keeping the current search: a family
 * is listed when its name contains the query, or any word of it.
 */
public final class SortAscendingCallback implements DownloadFontFragment.FontListCallback {
    public final DownloadFontFragment fragment;

    public SortAscendingCallback(DownloadFontFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(ArrayList<FontFamily> familyList) {
        show(fragment, familyList, true);
    }

    @Override
    public void onFailure() {
        showEmpty(fragment, true);
    }

    static void show(DownloadFontFragment fragment, ArrayList<FontFamily> familyList, boolean ascending) {
        // Names are compared lower-cased, and a null name sorts as an empty string, which puts it
        // first in ascending order.
        Comparator<FontFamily> byName = Comparator.comparing(family -> family.getName() != null ? family.getName().toLowerCase() : "");
        ArrayList<FontFamily> sorted = new ArrayList<>();
        // Null entries are dropped before sorting, so the comparator never sees them.
        for (FontFamily family : familyList) {
            if (family != null) {
                sorted.add(family);
            }
        }
        Collections.sort(sorted, ascending ? byName : byName.reversed());
        // allFontList keeps every family in sorted order, while fontList holds only the families
        // matching the query.
        fragment.allFontList.clear();
        fragment.allFontList.addAll(sorted);
        fragment.fontList.clear();
        String query = fragment.searchQuery != null ? fragment.searchQuery.trim().toLowerCase() : "";
        for (FontFamily family : sorted) {
            // An empty or blank query lists every family.
            if (query.isEmpty() || matches(family, query)) {
                fragment.fontList.add(family);
            }
        }
        if (fragment.fontAdapter != null) {
            fragment.fontAdapter.notifyDataSetChanged();
        }
        showEmpty(fragment, fragment.fontList.isEmpty());
        // Typefaces are built only for the filtered list, after the adapter refresh.
        fragment.generateTypeFaces(fragment.fontList);
    }

    private static boolean matches(FontFamily family, String query) {
        String name = family.getName() != null ? family.getName().toLowerCase() : "";
        if (name.contains(query)) {
            return true;
        }
        // The query is split on single spaces and blank pieces are skipped. For the query "open
        // bold", a family named "Open Sans" matches through the word "open".
        for (String word : query.split(" ")) {
            if (!word.isEmpty() && name.contains(word.trim())) {
                return true;
            }
        }
        return false;
    }

    static void showEmpty(DownloadFontFragment fragment, boolean empty) {
        // Does nothing until both views exist.
        if (fragment.emptyView != null && fragment.recyclerView != null) {
            fragment.emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
            fragment.recyclerView.setVisibility(empty ? View.GONE : View.VISIBLE);
        }
    }
}
