/*
 * Dialog callback that closes the dialog for any button. On the positive one only, it wipes the
 * stored and in-memory recent keywords and hides their section.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.View;

import com.ui.smartview.activity.SmartViewSearchActivity;

/** SmartViewSearchActivity's clear-all confirmation: the positive button empties the recent keywords. */
public final class ClearRecentHandler implements DialogCallback {
    public final SmartViewSearchActivity activity;

    public ClearRecentHandler(SmartViewSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDialogAction(DialogInterface dialog, int which, Object obj) {
        if (dialog != null) dialog.cancel();
        if (which != DialogInterface.BUTTON_POSITIVE) return;
        // Empties the saved list in preferences as well as the list in memory, so the stored copy
        // and the shown one agree.
        SessionManager.getInstance().editor.putString("smart_view_recent_history_list", "").apply();
        activity.recentKeywords.clear();
        if (activity.recentListLayout != null) {
            activity.recentListLayout.setVisibility(View.GONE);
            // The divider is hidden only when the list layout is present.
            if (activity.dividerLine != null) activity.dividerLine.setVisibility(View.GONE);
        }
    }
}
