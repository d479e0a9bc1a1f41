/*
 * Handles taps on search results in SearchSmartViewActivity. A free template, or any template for
 * a user with the ad-free purchase, is logged to analytics and loaded by id; a paid template for
 * anyone else opens the purchase screen.
 */
package unnamed;

import android.os.Bundle;

import com.ui.smartview.activity.SearchSmartViewActivity;

public final class SearchItemClickListener implements ItemSelectListener {
    public final SearchSmartViewActivity activity;

    public SearchItemClickListener(SearchSmartViewActivity content) {
        activity = content;
    }

    @Override
    public final void onItemClick(int pos, Object obj) {
        // isLoading blocks repeat taps while it is set; this listener never clears it, and
        // delayedTask is posted 500 ms later when both the handler and the task exist.
        if (!activity.isLoading) {
            activity.isLoading = true;
            if (activity.handler != null && activity.delayedTask != null) {
                activity.handler.postDelayed(activity.delayedTask, 500);
            }
            // Results that are not JsonListObj do nothing beyond setting isLoading.
            if (obj instanceof JsonListObj) {
                boolean ignoreNextEdit = SearchSmartViewActivity.ignoreNextEdit;
                activity.selectedItem = (JsonListObj) obj;
                // A null isFree is treated as 0, so such items count as paid unless the ad-free
                // purchase is recorded.
                if ((activity.selectedItem.getIsFree() != null ? activity.selectedItem.getIsFree() : 0) == 1 || PrefsStore.getInstance().isPurchasedAdFree()) {
                    JsonListObj selectedItem = activity.selectedItem;
                    Bundle bundle = new Bundle();
                    if (selectedItem.getJsonId() != null) {
                        // The id is stored as a string; a null id leaves the key out.
                        bundle.putString("id", "" + selectedItem.getJsonId());
                    }
                    // name is the lower-cased file name of the sample image, added only when that
                    // path is non-null and non-empty.
                    if (selectedItem.getSampleImg() != null && !selectedItem.getSampleImg().isEmpty())
                        bundle.putString("name", FileUtils.getFileName(selectedItem.getSampleImg()).toLowerCase());
                    if (selectedItem.getIsFree() != null) {
                        // is_pro inverts isFree: 1 gives "0", 0 gives "1", any other number gives
                        // an empty string, and null adds no key.
                        if (selectedItem.getIsFree() == 1) {
                            bundle.putString("is_pro", "0");
                        } else if (selectedItem.getIsFree() == 0) {
                            bundle.putString("is_pro", "1");
                        } else {
                            bundle.putString("is_pro", "");
                        }
                    }
                    bundle.putString("extra_parameter_2", "smartview_search");
                    bundle.putString("click_from", "menu_smartview");
                    // The bundle goes through EditorPageFragment.addAnalyticsParams before
                    // logging, so whatever that method adds is sent with the event.
                    com.ui.editor.fragment.EditorPageFragment.addAnalyticsParams(bundle);
                    AnalyticsLogger.getInstance().logEvent("smartview_click", bundle);
                    activity.loadTemplateById(activity.selectedItem.getJsonId());
                } else {
                    Bundle data = new Bundle();
                    {
                        // The purchase screen opens with an empty bundle.
                        ActivityUtils.openPurchaseScreen(activity.selfActivity, data);
                    }
                }
            } else {
                boolean ignoreNextEdit = SearchSmartViewActivity.ignoreNextEdit;
            }
        }
    }

    /**
     * The string and checked callbacks do nothing here.
     */
    @Override
    public final void onItemClick(int pos, String val) {
    }

    @Override
    public final void onItemChecked(int pos, Boolean val) {
    }
}
