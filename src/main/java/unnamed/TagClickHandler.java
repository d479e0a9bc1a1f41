/*
 * Only the string overload of onItemClick acts; the Object overload and onItemChecked do nothing.
 */
package unnamed;

import com.ui.smartview.activity.SmartViewSearchActivity;

/** A fixed tag tapped in SmartViewSearchActivity: logged and searched for. */
public final class TagClickHandler implements ItemSelectListener {
    public final SmartViewSearchActivity activity;

    public TagClickHandler(SmartViewSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position, Object item) {
    }

    @Override
    public void onItemClick(int position, String tag) {
        // When the search field or either layout is null, the tap is ignored entirely: nothing is
        // logged and no search runs.
        if (activity.searchField == null || activity.searchResultLayout == null || activity.searchTagLayout == null) return;
        // The event is logged before the search starts, with the tapped position and the tag text.
        SmartViewSearchActivity.logClickEvent(position, "smartview_popular_tag_click", tag);
        activity.performSearch(tag);
        activity.dismissSuggestions();
    }

    @Override
    public void onItemChecked(int position, Boolean checked) {
    }
}
