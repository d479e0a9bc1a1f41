/*
 * Opens CSPurchaseAppActivity through the main screen's openPurchaseScreen, then checks the two
 * plan tabs with Premium selected, the compare sheet expanding, and the prices that each plan
 * fragment shows. Tapping Premium's purchase button sets isPurchaseInProgress until the main
 * looper runs. After that the flow has ended without payment: the button is enabled again, the
 * purchased label stays hidden, and none of the four PrefsStore flags is set. No purchase is added
 * to the held purchases here.
 */
package com.bg.brochuremaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.ui.activity.BusinessCardMainActivity;
import com.ui.activity.CSPurchaseAppActivity;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import unnamed.EssentialPurchaseFragment;
import unnamed.PrefsStore;

/**
 * The purchase screen, opened from the main screen as the app opens it: both plan tabs, the
 * compare sheet and the billing stand-in's prices show; a purchase ends unpaid and every premium
 * gate stays closed.
 */
@RunWith(RobolectricTestRunner.class)
public class PurchaseTest {
    @Test
    public void plansShowPricesAndPurchaseEndsUnpaid() {
        BusinessCardMainActivity main = Robolectric.buildActivity(BusinessCardMainActivity.class).setup().get();
        main.openPurchaseScreen();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(CSPurchaseAppActivity.class.getName(), next.getComponent().getClassName());
        CSPurchaseAppActivity purchase = Robolectric.buildActivity(CSPurchaseAppActivity.class, next).setup().get();
        // Lets the tabs, pager and plan fragments that setup posted finish being built before they
        // are inspected.
        ShadowLooper.idleMainLooper();

        assertEquals(2, purchase.tabsPurchaseType.getTabCount());
        assertEquals("Essential", purchase.tabsPurchaseType.getTabAt(0).getText().toString());
        assertEquals("Premium", purchase.tabsPurchaseType.getTabAt(1).getText().toString());
        assertEquals(1, purchase.viewPagerPurchaseType.getCurrentItem());

        assertEquals(View.VISIBLE, purchase.layBottomSheetView.getVisibility());
        purchase.findViewById(R.id.laySwipeBottomSheet).performClick();
        // One second of looper time lets the sheet's settle animation finish, so the state reads
        // as expanded and not as settling.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, purchase.bottomSheetBehavior.getState());

        assertPrices(purchase.essentialFragment);
        assertPrices(purchase.premiumFragment);

        EssentialPurchaseFragment premium = purchase.premiumFragment;
        assertTrue(premium.btnPurchase.isEnabled());
        // The billing result comes back through the main looper, so right after the click the
        // purchase still counts as in progress.
        premium.btnPurchase.performClick();
        assertTrue(premium.isPurchaseInProgress);
        ShadowLooper.idleMainLooper();
        assertFalse(premium.isPurchaseInProgress);
        assertTrue(premium.btnPurchase.isEnabled());
        assertEquals(View.GONE, premium.txtPurchased.getVisibility());
        PrefsStore prefs = PrefsStore.getInstance();
        assertFalse(prefs.isPurchasedAdFree());
        assertFalse(prefs.isPremium());
        assertFalse(prefs.isPurchased());
        assertFalse(prefs.isPro());
    }

    /**
     * Every visible plan button must show the $0.99 price, and a failing check reports the
     * button's text. At least one button must be visible, otherwise a plan with all its buttons
     * hidden would pass with nothing checked.
     */
    private static void assertPrices(EssentialPurchaseFragment plan) {
        int shown = 0;
        for (RadioButton button : plan.planButtons) {
            if (button.getVisibility() == View.VISIBLE) {
                shown++;
                assertTrue(button.getText().toString(), button.getText().toString().endsWith(" - $0.99"));
            }
        }
        assertTrue(shown > 0);
    }
}
