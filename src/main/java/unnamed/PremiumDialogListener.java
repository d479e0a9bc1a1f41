/*
 * Serves as one callback for a premium sync fragment. A network response goes to the fragment's
 * static onPremiumResponse. Pull-to-refresh calls loadDesigns(1, false). The purchase dialog's
 * choice is logged, and on a positive answer the purchase screen opens.
 */
package unnamed;

import android.content.DialogInterface;
import android.os.Bundle;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Response;

public final class PremiumDialogListener implements SwipeRefreshLayout.OnRefreshListener, Response.Listener<PremiumResponse>, DialogCallback {
    public final PremiumSyncFragment _fragment;

    public PremiumDialogListener(PremiumSyncFragment fragment) {
        this._fragment = fragment;
    }

    @Override
    public void onResponse(PremiumResponse response) {
        PremiumSyncFragment.onPremiumResponse(this._fragment, response);
    }

    @Override
    public void onRefresh() {
        this._fragment.loadDesigns(1, false);
    }

    @Override
    public void onDialogAction(DialogInterface dialog, int action, Object tag) {
        // The event name is Upgrade only for the positive button and NotNow for every other
        // action.
        AnalyticsLogger.getInstance().logEventWithSource((action == DialogInterface.BUTTON_POSITIVE) ? "Upgrade" : "NotNow", "showPurchaseDialog");
        if (dialog != null) {
            dialog.dismiss();
        }
        // Navigation is skipped when the activity is no longer valid or the fragment is detached,
        // so a late answer only dismisses.
        if (action == DialogInterface.BUTTON_POSITIVE && ActivityUtils.isActivityValid(this._fragment.baseActivity) && this._fragment.isAdded()) {
            Bundle bundle = new Bundle();
            // The source is also tagged cloud_save here, so both purchase paths report the same
            // origin.
            bundle.putString("come_from", "cloud_save");
            bundle.putBoolean("is_need_to_show_premium", true);
            ActivityUtils.openPurchaseScreen(this._fragment.baseActivity, bundle);
        }
    }
}
