/*
 * Handles taps on popular search tags in SearchSmartViewActivity by logging the tap, running a
 * search for the tag text and showing that text in the search field with the cursor at its end.
 * The checked and object-click callbacks do nothing.
 */
package unnamed;

import android.widget.EditText;

import com.ui.smartview.activity.SearchSmartViewActivity;

public final class SearchTagClickListener implements ItemSelectListener {
    public final SearchSmartViewActivity activity;

    public SearchTagClickListener(SearchSmartViewActivity searchSmartViewActivity) {
        this.activity = searchSmartViewActivity;
    }

    @Override
    public final void onItemChecked(int i, Boolean bool) {
    }

    @Override
    public final void onItemClick(int i, Object obj) {
    }

    @Override
    public final void onItemClick(int i, String str) {
        boolean ignoreNextEdit = SearchSmartViewActivity.ignoreNextEdit;
        SearchSmartViewActivity searchSmartViewActivity = this.activity;
        // Returns before logging if any of the three views is not yet bound.
        if (searchSmartViewActivity.searchField == null || searchSmartViewActivity.searchResultLayout == null || searchSmartViewActivity.searchTagLayout == null) {
            return;
        }
        SearchSmartViewActivity.logSearchEvent(i, "smartview_popular_tag_click", str);
        SearchSmartViewActivity searchSmartViewActivity2 = this.activity;
        // The field is cleared and currentQuery set and items reloaded before the search runs; the
        // tag text is written back into the field only after the search has started.
        searchSmartViewActivity2.searchField.setText("");
        searchSmartViewActivity2.currentQuery = str;
        searchSmartViewActivity2.reloadItems();
        searchSmartViewActivity2.performSearch(searchSmartViewActivity2.currentQuery);
        searchSmartViewActivity2.searchField.setText(searchSmartViewActivity2.currentQuery);
        EditText editText = searchSmartViewActivity2.searchField;
        // Puts the cursor after the inserted tag, e.g. for "flyer" at index 5.
        editText.setSelection(editText.getText().toString().length());
        searchSmartViewActivity2.dismissSuggestions();
    }
}
