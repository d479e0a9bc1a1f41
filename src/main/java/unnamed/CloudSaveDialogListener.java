/*
 * Serves as a single callback for three sources on a cloud design fragment. Pull-to-refresh calls
 * loadDesigns(1, false). A network response is passed to the fragment's static duplicate-success
 * handler. The purchase dialog's button choice is logged and acted on.
 */
package unnamed;

import android.content.DialogInterface;
import android.os.Bundle;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Response;

public final class CloudSaveDialogListener implements SwipeRefreshLayout.OnRefreshListener, Response.Listener<CloudSaveResponse>, DialogCallback {
    public final CloudMyDesignFragment callback;

    public CloudSaveDialogListener(CloudMyDesignFragment callback) {
        this.callback = callback;
    }

    @Override
    public void onRefresh() {
        this.callback.loadDesigns(1, false);
    }

    @Override
    public void onResponse(CloudSaveResponse response) {
        CloudMyDesignFragment.onDuplicateDesignSuccess(this.callback, response);
    }

    @Override
    public void onDialogAction(DialogInterface dialog, int action, Object tag) {
        // Any action other than the positive button, such as negative or neutral, is logged as
        // NotNow.
        AnalyticsLogger.getInstance().logEventWithSource((action == DialogInterface.BUTTON_POSITIVE) ? "Upgrade" : "NotNow", "showPurchaseDialog");
        if (dialog != null) {
            dialog.dismiss();
        }
        // The purchase screen opens only while the activity is valid and the fragment is attached,
        // so a dialog answered after leaving just closes.
        if (action == DialogInterface.BUTTON_POSITIVE && ActivityUtils.isActivityValid(this.callback.baseActivity) && this.callback.isAdded()) {
            Bundle bundle = new Bundle();
            // Marks cloud_save as the source and asks the purchase screen to show premium.
            bundle.putString("come_from", "cloud_save");
            bundle.putBoolean("is_need_to_show_premium", true);
            ActivityUtils.openPurchaseScreen(this.callback.baseActivity, bundle);
        }
    }

}
