/*
 * The same as DeleteKeywordListener, but for SmartViewSearchActivity: the positive button passes
 * the keyword to saveRecentKeyword with true.
 */
package unnamed;

import android.content.DialogInterface;

import com.ui.smartview.activity.SmartViewSearchActivity;

/** Confirmed deletion of one of SmartViewSearchActivity's recent keywords. */
public final class DeleteRecentHandler implements DialogCallback {
    public final SmartViewSearchActivity activity;
    public final String keyword;

    public DeleteRecentHandler(SmartViewSearchActivity activity, String keyword) {
        this.activity = activity;
        this.keyword = keyword;
    }

    @Override
    public void onDialogAction(DialogInterface dialog, int which, Object obj) {
        // A negative or neutral answer leaves the keyword, and nothing here dismisses the dialog.
        if (which == DialogInterface.BUTTON_POSITIVE) activity.saveRecentKeyword(keyword, true);
    }
}
