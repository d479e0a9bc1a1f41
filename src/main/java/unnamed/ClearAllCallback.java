/*
 * Dialog callback that acts only on the positive button, passing each recent keyword to
 * saveRecentTag with true.
 */
package unnamed;

import android.content.DialogInterface;

import java.util.ArrayList;

/** "Delete all" of SearchHomeFragment's recent searches, confirmed: removes every recent keyword. */
public final class ClearAllCallback implements DialogCallback {
    public final SearchHomeFragment fragment;

    public ClearAllCallback(SearchHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDialogAction(DialogInterface dialog, int which, Object obj) {
        if (which != DialogInterface.BUTTON_POSITIVE) return;
        // Iterates over a copy, so the loop still sees every keyword if saveRecentTag changes
        // recentTagsHistoryList.
        for (String keyword : new ArrayList<>(fragment.recentTagsHistoryList)) fragment.saveRecentTag(keyword, true);
    }
}
