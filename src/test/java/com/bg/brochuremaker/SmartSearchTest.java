package com.bg.brochuremaker;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import androidx.recyclerview.widget.RecyclerView;
import com.android.billingclient.api.BillingClient;
import com.ui.activity.CSPurchaseAppActivity;
import com.ui.activity.EditActivity;
import com.ui.editor.fragment.EditorPageFragment;
import com.ui.smartview.activity.SmartViewSearchActivity;
import org.junit.After;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;
import unnamed.JsonListObj;
import unnamed.StickerEditFragment;
import unnamed.SvgDrawableSticker;

/**
 * Smart view search, which the editor's Smart View button starts for a result (SearchSmartViewActivity,
 * the other copy of the screen, is started by no code). It shows its fixed tags and at most five
 * recent keywords, pages the results ten a request, and ends with the chosen template's JSON in the
 * result extra EXTRA_SVG_SMART_VIEW_JSON, whose layout the editor's selected infographic takes. A
 * premium design opens the purchase screen for a free user. The free user's case runs first: the
 * paying user's purchase stays in the app's settings.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class SmartSearchTest {
    @After
    public void emptyStore() { BillingClient.heldPurchases.clear(); }

    @Test
    public void searchAsFreeUser() throws Exception {
        // The editor starts the screen with a plain intent, no extras.
        SmartViewSearchActivity search = Robolectric.buildActivity(SmartViewSearchActivity.class).setup().get();
        assertEquals(14, search.tagsAdapter.getItemCount());
        assertEquals(View.GONE, search.recentListLayout.getVisibility());
        for (int i = 0; i < 6; i++) {
            Jobs.click(search.tagsList, i);
            // The first tag's results come once the screen holds a session token, so the later
            // taps, which follow at once, don't each ask for a token of their own.
            if (i == 0) Jobs.waitFor(() -> search.results.size() > 0);
            search.searchField.setText("");
        }
        assertEquals(Arrays.asList("Steps", "Relationship", "Timeline", "Cycle", "Process"), search.recentKeywords);
        assertEquals(View.VISIBLE, search.recentListLayout.getVisibility());
        search.searchField.setText("infographic");
        search.searchField.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(Arrays.asList("infographic", "Steps", "Relationship", "Timeline", "Cycle"), search.recentKeywords);
        RecyclerView list = search.resultsList;
        Jobs.waitFor(() -> search.results.size() >= 10);
        // Scrolled to its end, the list asks for the next page until there is none.
        for (int i = 0; i < 5 && search.resultsAdapter.hasNextPage; i++) {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            list.scrollBy(0, 100000);
            int had = search.results.size();
            Jobs.waitFor(() -> search.results.size() > had && search.results.get(search.results.size() - 1) != null);
        }
        assertEquals(14, search.results.stream().map(JsonListObj::getJsonId).distinct().count());
        assertEquals(14, search.results.size());
        assertEquals(2, search.resultsAdapter.nextPage); // two pages of ten asked for
        shadowOf(search).clearNextStartedActivities();
        int premium = firstWithFree(search, 0);
        list.scrollToPosition(premium);
        Jobs.click(list, premium);
        assertEquals(CSPurchaseAppActivity.class.getName(), shadowOf(search).getNextStartedActivity().getComponent().getClassName());
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        assertChosen(search, firstWithFree(search, 1));
    }

    @Test
    public void searchFromEditorRedrawsTheSelectedInfographic() throws Exception {
        EditActivity editor = Jobs.openEditor(0).get();
        EditorPageFragment page = Jobs.editorFragment(editor).getCurrentEditorFragment();
        Bitmap before = page.renderPage();
        smartView(editor, "timeline");
        assertTrue("with nothing selected nothing changes", before.sameAs(page.renderPage()));

        SvgDrawableSticker infographic = infographic(page);
        float[] place = infographic.getMappedBoundPoints();
        Jobs.tap(page.stickerView, infographic);
        ShadowLooper.idleMainLooper();
        ((StickerEditFragment) editor.getSupportFragmentManager().findFragmentByTag(StickerEditFragment.class.getName())).menu1.performClick();
        ShadowLooper.idleMainLooper();
        int count = page.stickerView.getAllSticker().size();
        smartView(editor, "comparison"); // ad-free, so a premium design is handed back too

        Bitmap after = page.renderPage();
        float k = after.getWidth() / page.currentJsonItem.getWidth();
        assertEquals("replaced, not doubled", count, page.stickerView.getAllSticker().size());
        SvgDrawableSticker redrawn = infographic(page);
        assertArrayEquals(place, redrawn.getMappedBoundPoints(), 0.5f);
        assertEquals("Fri", redrawn.getInfographicJson().getItemData().get(0).get(0).getText());
        assertTrue("the table keeps its place", Jobs.pixels(after, 40 * k, 620 * k, 280 * k, 740 * k, 0xFF4FC3F7) > 2000 * k * k);
        assertFalse("drawn in the chosen layout", Bitmap.createBitmap(before, 0, (int) (620 * k), (int) (300 * k), (int) (120 * k))
                .sameAs(Bitmap.createBitmap(after, 0, (int) (620 * k), (int) (300 * k), (int) (120 * k))));
        page.writePageJson();
        assertEquals("130", page.currentJsonItem.getSvgStickerJson().stream().filter(j -> j.getInfographicJson() != null).findFirst().get()
                .getInfographicJson().getTemplateJson().getHeadingFields().get(0).getMaxWidth());
    }

    /** The page's infographic: the SVG sticker that carries template data. */
    private static SvgDrawableSticker infographic(EditorPageFragment page) {
        return (SvgDrawableSticker) page.stickerView.getAllSticker().stream()
                .filter(s -> s instanceof SvgDrawableSticker && ((SvgDrawableSticker) s).getInfographicJson() != null).findFirst().get();
    }

    /** The editor's Smart View button, a search for keyword, its first result chosen and handed back to the editor. */
    private static void smartView(EditActivity editor, String keyword) throws Exception {
        Jobs.editorFragment(editor).btnSmartView.performClick();
        Intent started = shadowOf(editor).getNextStartedActivity();
        assertEquals(SmartViewSearchActivity.class.getName(), started.getComponent().getClassName());
        SmartViewSearchActivity search = Robolectric.buildActivity(SmartViewSearchActivity.class, started).setup().get();
        search.searchField.setText(keyword);
        search.searchField.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Jobs.waitFor(() -> search.results.size() > 0);
        assertChosen(search, 0);
        shadowOf(editor).receiveResult(started, Activity.RESULT_OK, shadowOf(search).getResultIntent());
        ShadowLooper.idleMainLooper();
    }

    private static int firstWithFree(SmartViewSearchActivity search, int free) {
        for (int i = 0; ; i++) if (search.results.get(i).getIsFree() == free) return i;
    }

    /** Taps the result and expects the screen to end with that template's JSON. */
    private static void assertChosen(SmartViewSearchActivity search, int position) throws Exception {
        int jsonId = search.results.get(position).getJsonId();
        search.resultsList.scrollToPosition(position);
        Jobs.click(search.resultsList, position);
        Jobs.waitFor(search::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(search).getResultCode());
        String json = shadowOf(search).getResultIntent().getStringExtra("EXTRA_SVG_SMART_VIEW_JSON");
        assertTrue(json, json.contains("\"json_id\":" + jsonId));
    }
}
