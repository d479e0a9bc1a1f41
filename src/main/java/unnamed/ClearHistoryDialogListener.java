/*
 * Handles the two buttons of the clear-history dialog. Positive (-1) cancels the dialog and
 * empties the stored recent-history preference. It then clears the activity's in-memory keyword
 * list and hides its list views. Negative (-2) only cancels, and any other value does nothing.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.View;

import com.ui.smartview.activity.SearchSmartViewActivity;

public final class ClearHistoryDialogListener implements DialogCallback {
    public final SearchSmartViewActivity activity;

    public ClearHistoryDialogListener(SearchSmartViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDialogAction(DialogInterface dialogInterface, int i, Object obj) {
        if (i != -2) {
            if (i == -1) {
                if (dialogInterface != null) {
                    dialogInterface.cancel();
                }
                // Writes an empty string rather than removing the key, so later reads get "" and
                // not a missing value.
                AppPreferences.getInstance().editor.putString("smart_view_recent_history_list", "").apply();
                this.activity.recentKeywords.clear();
                // The divider is hidden only when the list layout exists.
                if (this.activity.recentListLayout != null) {
                    this.activity.recentListLayout.setVisibility(View.GONE);
                    this.activity.dividerLine.setVisibility(View.GONE);
                }
            }
        } else if (dialogInterface != null) {
            dialogInterface.cancel();
        }
    }
}
