/*
 * Handles taps in a sample-image list. A tapped JsonListObj becomes the fragment's template. The
 * user is then sent to the edit screen, to ActivityUtils.startWithBundle, or to the purchase
 * screen, chosen by the template's isFree and page count and by the ad-free purchase. The other
 * two callbacks do nothing.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.os.Bundle;

import com.ui.activity.BusinessCardMainActivity;

public final class ItemClickListener2 implements ItemSelectListener
{
    public final SampleImgListFragment fragment;

    public ItemClickListener2(final SampleImgListFragment f) {
        this.fragment = f;
    }

    @Override
    @SuppressLint("LongLogTag")
    public final void onItemClick(final int position, final Object object) {
        if (object != null && object instanceof JsonListObj) {
            final int n = SampleImgListFragment.ZERO;
            final SampleImgListFragment fragment = this.fragment;
            fragment.template = (JsonListObj) object;
            // A missing isFree counts as 0, so such a template takes the non-1 path.
            final int n2 = (fragment.template.getIsFree() != null) ? fragment.template.getIsFree() : 0;
            final String s = "pro_card";
            final String s2 = "come_from";
            // When isFree is 1, only an ad-free purchase opens the editor; without it the
            // activity's purchase screen opens.
            if (n2 == 1) {
                if (AppPreferences.getInstance().isPurchasedAdFree()) {
                    fragment.gotoEditScreen();
                }
                else {
                    ((BusinessCardMainActivity)fragment.activity).openPurchaseScreen();
                }
            }
            else if (AppPreferences.getInstance().isPurchasedAdFree()) {
                fragment.gotoEditScreen();
            }
            else if (fragment.template.getTotalPages() != null && fragment.template.getTotalPages() == 1) {
                // Reached only when isFree is not 1, there is no ad-free purchase and the page
                // count is exactly 1. A null count goes to the purchase screen instead. Nothing
                // happens when the context is not valid.
                if (ActivityUtils.isContextValid(fragment.context)) {
                    final Bundle bundleOf = ListUtils.bundleOf(s2, s);
                    ActivityUtils.startWithBundle(fragment.context, bundleOf);
                }
            }
            else {
                ((BusinessCardMainActivity)fragment.activity).openPurchaseScreen();
            }
        }
        else {
            final int n3 = SampleImgListFragment.ZERO;
        }
    }

    @Override
    public final void onItemChecked(final int n, final Boolean b) {
    }

    @Override
    public final void onItemClick(final int n, final String s) {
    }
}
