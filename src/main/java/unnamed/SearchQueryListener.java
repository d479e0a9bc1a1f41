/*
 * Handles a changed search query behind a 500 ms debounce. An accepted call clears the input and
 * stores the query on the fragment. For a non-empty query it then writes the text back into the
 * focused field, applies the search, closes the drop-down and hides the keyboard.
 */
package unnamed;

import android.os.SystemClock;

public final class SearchQueryListener implements SearchTextListener {
    public final EditorSearchFragment fragment;

    public SearchQueryListener(EditorSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onQueryChanged(String query) {
        if (ActivityUtils.isActivityAlive(fragment.activity) && fragment.isAdded()) {
            // Calls within 500 ms of the last accepted one are dropped, and lastClickTime only
            // moves on accepted calls. Example: after a call accepted at 1000, a call at 1400 is
            // ignored and one at 1600 runs.
            if (SystemClock.elapsedRealtime() - fragment.lastClickTime > 500) {
                fragment.lastClickTime = SystemClock.elapsedRealtime();
                if (fragment.searchInput != null) {
                    fragment.searchInput.setText("");
                }
                fragment.searchQuery = query;
                // query must be non-null because isEmpty is called on it. An empty query only
                // clears the field and stores the empty string.
                if (!query.isEmpty() && fragment.searchInput != null && fragment.searchTagLayout != null) {
                    fragment.searchInput.setText(fragment.searchQuery);
                    // Puts the cursor after the last character of the restored text.
                    fragment.searchInput.setSelection(fragment.searchInput.getText().toString().length());
                    try {
                        if (fragment.searchInput != null) {
                            fragment.searchInput.setFocusableInTouchMode(true);
                            fragment.searchInput.setFocusable(true);
                            fragment.searchInput.requestFocus();
                        }
                    } catch (Exception e) {
                        e.toString();
                    }
                    fragment.applySearchQuery(query);
                    fragment.dismissSearchDropDown();
                    KeyboardUtils.hideKeyboard(fragment.activity);
                }
            }
        }
    }
}
