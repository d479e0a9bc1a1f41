package unnamed;

import androidx.viewpager2.widget.ViewPager2;

import com.ui.activity.CSPurchaseAppActivity;

/**
 * Keeps the purchase screen's order of billing callbacks with the plan tab on show: the premium
 * tab (any page after the first, or the only page) is served first.
 */
public final class PageChangeListener extends ViewPager2.OnPageChangeCallback {
    public final CSPurchaseAppActivity activity;

    public PageChangeListener(CSPurchaseAppActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
        activity.isPremiumTabFirst = activity.isNeedToShowPremium || position > 0;
    }
}
