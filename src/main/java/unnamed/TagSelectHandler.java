package unnamed;

import com.ui.smartview.activity.SmartViewSearchActivity;

/** A tag long-pressed in SmartViewSearchActivity's list: asks to delete it from the recent keywords. */
public final class TagSelectHandler implements SearchTextListener {
    public final SmartViewSearchActivity activity;

    public TagSelectHandler(SmartViewSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onQueryChanged(String tag) {
        activity.onDeleteRecentKeyword(tag);
    }
}
