/*
 * Checks that tapping a template on the main screen first sends a user who is not ad-free to the
 * purchase screen, and that the next tap opens the editor on that template. The test adds an
 * acknowledged ad-free purchase to the static BillingClient.heldPurchases after the main screen is
 * built. The purchase screen's own query then finds it and sets AppPreferences to ad-free. The
 * editor's page count and first page are compared with the clicked JsonListObj, and the rendered
 * page is sampled for colours at the places its JSON gives.
 */
package com.bg.brochuremaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.ui.activity.BusinessCardMainActivity;
import com.ui.activity.CSPurchaseAppActivity;
import com.ui.activity.EditActivity;
import com.ui.editor.fragment.EditorPageFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import unnamed.AppPreferences;
import unnamed.EditorFragment;
import unnamed.JsonListObj;
import unnamed.SampleImgAdapter;

/**
 * Opening a template. The store stand-in holds an ad-free purchase (set here, in the tests alone):
 * the first click opens the purchase screen, whose own purchase query makes the user ad-free; the
 * next click starts EditActivity, whose pager shows the template's pages from the API server.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OpenTemplateTest {
    /**
     * heldPurchases belongs to the BillingClient class, so it is cleared after each test to keep
     * the ad-free purchase out of later tests.
     */
    @After
    public void emptyStore() {
        BillingClient.heldPurchases.clear();
    }

    @Test
    public void clickOnTemplateOpensItInEditor() throws Exception {
        BusinessCardMainActivity main = Robolectric.buildActivity(BusinessCardMainActivity.class).setup().get();
        // The product id is read from the app's own ad-free string resource, so the purchase
        // matches the id the app checks for.
        BillingClient.heldPurchases.add(new Purchase("{\"orderId\":\"GPA.test\",\"productId\":\""
                + main.getString(R.string.ACTIVE_PURCHASE_ID_AD_FREE)
                + "\",\"purchaseState\":0,\"purchaseToken\":\"test-token\",\"acknowledged\":true}", "test-signature"));
        RecyclerView templates = main.findViewById(R.id.listAllImgByCat);
        // Templates load asynchronously; without this wait the list could be empty and the view
        // holder lookup below would find nothing.
        Jobs.waitFor(() -> templates.getAdapter().getItemCount() > 0);
        // Raw ints passed as MeasureSpecs carry mode UNSPECIFIED with sizes 1080 and 1920; the
        // explicit layout then places the rows so that row 0 has a view holder to click.
        templates.measure(1080, 1920);
        templates.layout(0, 0, 1080, 1920);
        // The item is read before any click so the editor's pages can later be compared with this
        // same template.
        JsonListObj template = ((SampleImgAdapter) templates.getAdapter()).items.get(0);

        assertFalse(AppPreferences.getInstance().isPurchasedAdFree());
        // The assertion above confirms the user is not ad-free yet, so this click must start
        // CSPurchaseAppActivity and not the editor.
        templates.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent purchaseScreen = shadowOf(main).getNextStartedActivity();
        assertEquals(CSPurchaseAppActivity.class.getName(), purchaseScreen.getComponent().getClassName());
        // setup() runs create, start and resume, which is where the purchase screen queries
        // purchases and finds the held one.
        ActivityController<CSPurchaseAppActivity> purchase =
                Robolectric.buildActivity(CSPurchaseAppActivity.class, purchaseScreen).setup();
        Jobs.waitFor(() -> AppPreferences.getInstance().isPurchasedAdFree());
        assertTrue(AppPreferences.getInstance().isPurchasedAdFree());
        purchase.pause().stop().destroy();

        templates.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Runs anything the click posted to the main looper before the started intent is read.
        ShadowLooper.idleMainLooper();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(EditActivity.class.getName(), next.getComponent().getClassName());
        EditActivity editor = Robolectric.buildActivity(EditActivity.class, next).setup().get();
        // A template with no total page count is expected to open as one page.
        int pages = template.getTotalPages() != null ? template.getTotalPages() : 1;
        // The lookup is repeated inside the poll, and both the view and its adapter are
        // null-checked, because the pager may not exist or be filled when polling starts.
        Jobs.waitFor(() -> {
            ViewPager2 shown = editor.findViewById(R.id.editorViewpager);
            return shown != null && shown.getAdapter() != null && shown.getAdapter().getItemCount() == pages;
        });
        ViewPager2 pager = editor.findViewById(R.id.editorViewpager);
        assertEquals(pages, pager.getAdapter().getItemCount());
        EditorFragment editorFragment = (EditorFragment) editor.getSupportFragmentManager().findFragmentById(editor.containerId);
        // createFragment(0) builds a page fragment from the adapter's data, giving the first
        // page's JSON without it having to be on screen.
        JsonListObj firstPage = ((EditorPageFragment) editorFragment.pagerAdapter.createFragment(0)).currentJsonItem;
        assertEquals(template.getJsonId(), firstPage.getJsonId());
        assertFalse(firstPage.getTextJson().isEmpty());

        // The page draws its JSON: background picture, picture sticker, sticker, infographic, SVG and texts at their places.
        EditorPageFragment page = editorFragment.getCurrentEditorFragment();
        Jobs.waitFor(() -> page.pagePlaced);
        Bitmap drawn = page.renderPage();
        // k converts template coordinates into bitmap pixels; for example, a 1080-pixel render of
        // a 540-wide page gives k = 2, so the box 280..320 becomes 560..640 and the 100-pixel
        // threshold becomes 400, because areas scale by k squared.
        float k = drawn.getWidth() / firstPage.getWidth();
        assertEquals(0xFFFFF59D, drawn.getPixel(2, 2)); // bg_sand_yellow.png
        assertTrue(Jobs.pixels(drawn, 280 * k, 480 * k, 320 * k, 520 * k, 0xFFE53935) > 100 * k * k); // gr_red_circle.png at (220, 420)
        assertTrue(Jobs.pixels(drawn, 460 * k, 640 * k, 500 * k, 680 * k, 0xFFFDD835) > 100 * k * k); // st_yellow_star.png at (420, 600)
        assertTrue(Jobs.pixels(drawn, 40 * k, 620 * k, 280 * k, 740 * k, 0xFF4FC3F7) > 2000 * k * k); // the infographic's table at (40, 620)
        assertTrue(Jobs.pixels(drawn, 490 * k, 330 * k, 530 * k, 370 * k, 0xFF43A047) > 1000 * k * k); // sv_green_diamond.svg at (460, 300)
        // Unlike the shape checks, this threshold is a fixed 20 pixels and is not scaled by k.
        assertTrue(Jobs.pixels(drawn, 80 * k, 120 * k, 400 * k, 200 * k, 0xFFC62828) > 20); // "SUMMER SALE" at (80, 120)
        // No text-red pixel anywhere left of x = 80k shows that the text starts at its left offset
        // and not before it.
        assertEquals(0, Jobs.pixels(drawn, 0, 0, 80 * k, drawn.getHeight(), 0xFFC62828));
    }
}
