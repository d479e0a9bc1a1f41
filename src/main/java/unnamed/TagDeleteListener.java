package unnamed;

import com.ui.smartview.activity.SearchSmartViewActivity;

/** A tag long-pressed in SearchSmartViewActivity's list: asks to delete it from the recent keywords. */
public final class TagDeleteListener implements SearchTextListener {
    public final SearchSmartViewActivity activity;

    public TagDeleteListener(SearchSmartViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onQueryChanged(String tag) {
        activity.onDeleteRecentKeyword(tag);
    }
}
