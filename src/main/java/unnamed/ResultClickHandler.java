/*
 * Only the Object overload acts; the String and checked overloads are empty. The guard is set
 * before the type check, so even a tap on something that is not a JsonListObj blocks later taps
 * until delayedTask runs. If handler or delayedTask is null, nothing here schedules that clearing.
 */
package unnamed;

import android.os.Bundle;

import com.ui.smartview.activity.SmartViewSearchActivity;

/**
 * A result tapped in SmartViewSearchActivity: free templates, or any after an ad-free purchase, are
 * logged and fetched; others open the purchase screen. isSearchPending blocks repeated taps until
 * the delayed task clears it.
 */
public final class ResultClickHandler implements ItemSelectListener {
    public final SmartViewSearchActivity activity;

    public ResultClickHandler(SmartViewSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position, Object obj) {
        if (activity.isSearchPending) return;
        activity.isSearchPending = true;
        if (activity.handler != null && activity.delayedTask != null) {
            // The guard is held for 500 ms after this tap.
            activity.handler.postDelayed(activity.delayedTask, 500);
        }
        if (!(obj instanceof JsonListObj)) return;
        JsonListObj item = (JsonListObj) obj;
        activity.pendingItem = item;
        // A null isFree counts as 0, so for example an isFree of 0 or null without an ad-free
        // purchase goes to the purchase screen.
        if ((item.getIsFree() != null ? item.getIsFree() : 0) == 1 || SessionManager.getInstance().isPurchasedAdFree()) {
            Bundle bundle = new Bundle();
            if (item.getJsonId() != null) bundle.putString("id", "" + item.getJsonId());
            if (item.getSampleImg() != null && !item.getSampleImg().isEmpty()) {
                bundle.putString("name", FileUtils.getFileName(item.getSampleImg()).toLowerCase());
            }
            // is_pro is the inverse of isFree: 1 gives "0", 0 gives "1", and null or any other
            // value gives "".
            bundle.putString("is_pro", item.getIsFree() == null ? "" : item.getIsFree() == 1 ? "0" : item.getIsFree() == 0 ? "1" : "");
            bundle.putString("extra_parameter_2", "smartview_search");
            bundle.putString("click_from", "menu_smartview");
            AnalyticsLogger.getInstance().logEvent("smartview_click", bundle);
            // A template without a json id is logged but not fetched.
            if (item.getJsonId() != null) activity.fetchItemById(item.getJsonId());
        } else {
            ActivityUtils.openPurchaseScreen(activity.hostActivity, new Bundle());
        }
    }

    @Override
    public void onItemClick(int position, String item) {
    }

    @Override
    public void onItemChecked(int position, Boolean checked) {
    }
}
