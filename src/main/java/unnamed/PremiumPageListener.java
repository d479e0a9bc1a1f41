/*
 * A ViewPager2 callback that records on PurchaseFragment whether the premium page is showing: any
 * page index above 0 sets isPremiumVisible, and page 0 clears it.
 */
package unnamed;

import androidx.viewpager2.widget.ViewPager2;

public final class PremiumPageListener extends ViewPager2.OnPageChangeCallback {

    public final PurchaseFragment fragment;

    public PremiumPageListener(PurchaseFragment purchaseFragment) {
        this.fragment = purchaseFragment;
    }

    @Override
    public void onPageSelected(int i) {
        super.onPageSelected(i);
        String tag = PurchaseFragment.TAG;
        this.fragment.isPremiumVisible = i > 0;
    }
}
