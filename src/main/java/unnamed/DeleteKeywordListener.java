/*
 * Dialog answer that asks SearchSmartViewActivity to remove the keyword from its recent list, by
 * calling saveRecentKeyword with true.
 */
package unnamed;

import android.content.DialogInterface;

import com.ui.smartview.activity.SearchSmartViewActivity;

/** Confirmed deletion of one of SearchSmartViewActivity's recent keywords. */
public final class DeleteKeywordListener implements DialogCallback {
    public final SearchSmartViewActivity activity;
    public final String keyword;

    public DeleteKeywordListener(SearchSmartViewActivity activity, String keyword) {
        this.activity = activity;
        this.keyword = keyword;
    }

    @Override
    public void onDialogAction(DialogInterface dialog, int which, Object obj) {
        // Any other button does nothing, and the dialog is not dismissed here.
        if (which == DialogInterface.BUTTON_POSITIVE) activity.saveRecentKeyword(keyword, true);
    }
}
