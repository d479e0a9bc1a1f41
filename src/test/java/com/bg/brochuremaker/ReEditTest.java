package com.bg.brochuremaker;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.ui.activity.BusinessCardMainActivity;
import com.ui.activity.EditActivity;
import com.ui.editor.sticker.sticker_catlog.StickerActivityPortrait;
import com.ui.editor.fragment.EditorPageFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import unnamed.CloudMyDesignAdapter;
import unnamed.EditorFragment;
import unnamed.EditorFragment3;
import unnamed.FontPickerFragment;
import unnamed.JsonListObj;
import unnamed.MultiPageJsonList;
import unnamed.PageEditorDialog;
import unnamed.Sticker;
import unnamed.StickerListFragment;
import unnamed.StickerMainFragment;
import unnamed.TextEditDialog;

/**
 * Re-edit: a design left through the editor's close button is stored as its draft; My Designs
 * lists the draft with its first page's picture, and tapping it opens the editor with the pages that
 * were saved, the sticker and text added to the new page drawn on it, the text in its picked font.
 * The back key closes an open panel through the editor's close, so a tap on its item opens it
 * again; with no panel open it asks before leaving, as Close does. The reopened design's page row
 * shows its page count and dots.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReEditTest {
    @After
    public void emptyStore() {
        BillingClient.heldPurchases.clear();
    }

    @Test
    public void leftDesignReopensFromMyDesignsAsSaved() throws Exception {
        ActivityController<EditActivity> first = Jobs.openEditor(2);
        EditorFragment editor = Jobs.editorFragment(first.get());
        int draft = editor.reEditId;
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // the editor ignores taps in its first 500 ms
        editor.alignRow2.performClick();
        Jobs.waitFor(() -> sheet(first.get()) != null && sheet(first.get()).pageAdapter != null);
        sheet(first.get()).addPageButton.performClick();
        Jobs.waitFor(() -> editor.pagerAdapter.getItemCount() == 3);

        // On the new page: a sticker from the sticker screen, then a text from the text dialog in the font picked
        // in its font picker (Roboto Bold), both in its middle.
        first.get().findViewById(R.id.btnSticker).performClick();
        ShadowActivity.IntentForResult opened = shadowOf(first.get()).getNextStartedActivityForResult();
        StickerActivityPortrait catalogue = Robolectric.buildActivity(StickerActivityPortrait.class, opened.intent).setup().get();
        StickerMainFragment stickers = (StickerMainFragment) catalogue.getSupportFragmentManager().findFragmentByTag(StickerMainFragment.class.getName());
        Jobs.waitFor(() -> stickers.tabLayout.getTabCount() > 1);
        StickerListFragment list = (StickerListFragment) stickers.pagerAdapter.getItem(1);
        Jobs.waitFor(() -> list.adapter != null && list.adapter.getItemCount() > 0);
        Jobs.click(list.recyclerView, 0); // gr_red_circle.png
        shadowOf(first.get()).receiveResult(opened.intent, Activity.RESULT_OK, shadowOf(catalogue).getResultIntent());
        EditorPageFragment page = editor.getCurrentEditorFragment();
        int layers = page.stickerView.getAllSticker().size();
        Jobs.waitFor(() -> page.stickerView.getAllSticker().size() > layers);
        Sticker circle = page.current();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // the editor ignores a tap within 500 ms of its last
        editor.btnAddText.performClick();
        ShadowLooper.idleMainLooper();
        TextEditDialog text = (TextEditDialog) first.get().getSupportFragmentManager().findFragmentByTag(TextEditDialog.class.getName());
        ((FontPickerFragment) text.getChildFragmentManager().findFragmentByTag(FontPickerFragment.class.getName())).selectFontButton.performClick();
        ShadowActivity.IntentForResult fonts = shadowOf(first.get()).getNextStartedActivityForResult();
        shadowOf(first.get()).receiveResult(fonts.intent, 31122018, new Intent().putExtra("FONT_PATH", "fonts/Roboto-Bold.ttf").putExtra("FONT_FAMILY_ID", 1));
        text.editText.setText("Boats leave at 9:30");
        text.okButton.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(layers + 2, page.stickerView.getAllSticker().size());
        Bitmap added = page.renderPage();
        int ink = Jobs.pixels(added, 0, added.getHeight() * 0.4f, added.getWidth(), added.getHeight() * 0.6f, Color.BLACK);

        // The back key closes a tapped item's panel, and the next tap on the item opens it again.
        Sticker boats = page.stickerView.getAllSticker().stream().filter(s -> "Boats leave at 9:30".equals(s.getUrl())).findFirst().get();
        for (Sticker item : new Sticker[]{circle, boats}) {
            Jobs.tap(page.stickerView, item);
            View panel = panel(first.get());
            assertTrue("the item's panel is drawn", Jobs.drawn(panel));
            pressBack(first.get());
            assertFalse("back closes the panel", Jobs.drawn(panel));
            Jobs.tap(page.stickerView, item);
            View again = panel(first.get());
            assertTrue("a tap opens the panel again", again != null && Jobs.drawn(again));
        }
        // With the panel closed by its own button, the first back press asks before leaving, as Close does.
        ((EditorFragment3) first.get().getSupportFragmentManager().findFragmentByTag(EditorFragment3.class.getName())).btnCancel.performClick();
        assertFalse(first.get().isFinishing());
        pressBack(first.get());
        assertTrue("back asks before leaving", ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(first.get().isFinishing());
        first.pause().stop().destroy();

        BusinessCardMainActivity main = Robolectric.buildActivity(BusinessCardMainActivity.class).setup().get();
        main.findViewById(3).performClick(); // the "My Designs" tab
        RecyclerView designs = main.findViewById(R.id.recyclerListAllMyDesign);
        Jobs.waitFor(() -> designs.getAdapter() != null && designs.getAdapter().getItemCount() > 0);
        int row = -1;
        for (MultiPageJsonList design : ((CloudMyDesignAdapter) designs.getAdapter()).allDesignList) {
            row++;
            if (design != null && Integer.valueOf(draft).equals(design.getReEdit_Id())) {
                assertEquals(3, design.getJsonListObjArrayList().size());
                break;
            }
        }
        int thumbnail = MyDesignsTest.thumbnailMiddle(designs, row);
        Jobs.click(designs, row);
        ShadowLooper.idleMainLooper();
        Intent reopen = shadowOf(main).getNextStartedActivity();
        assertEquals(draft, reopen.getIntExtra("re_edit_id", -1));

        EditActivity again = Robolectric.buildActivity(EditActivity.class, reopen).setup().get();
        EditorFragment reopened = Jobs.editorFragment(again);
        Jobs.waitFor(() -> reopened.pagerAdapter.getItemCount() == 3);
        assertEquals(3, reopened.pagerAdapter.getItemCount());
        // The page row shows the count and a dot a page, the shown one marked; the dots follow the pager.
        TextView count = again.findViewById(R.id.txtNoOfPages);
        assertTrue(count.isShown());
        assertEquals("3", count.getText().toString());
        View indicator = again.findViewById(R.id.pageIndicator);
        assertArrayEquals(new int[]{3, 0}, dots(indicator));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // the editor ignores taps in its first 500 ms
        again.findViewById(R.id.btnPageNext).performClick();
        ShadowLooper.idleMainLooper();
        assertArrayEquals(new int[]{3, 1}, dots(indicator));
        assertEquals("CAFE MENU", text(reopened, 0));
        assertEquals("Boats leave at 9:30", text(reopened, 1));
        assertEquals("DESSERTS", text(reopened, 2));
        // The draft's row in My Designs showed its first page's picture.
        EditorPageFragment cover = (EditorPageFragment) reopened.pagerAdapter.createFragment(0);
        Jobs.waitFor(() -> cover.pagePlaced);
        Bitmap firstPage = cover.renderPage();
        assertEquals(firstPage.getPixel(firstPage.getWidth() / 2, firstPage.getHeight() / 2), thumbnail);

        // The reopened second page draws the sticker and the text where they were added, the text in its font.
        EditorPageFragment shown = (EditorPageFragment) reopened.pagerAdapter.createFragment(1);
        Jobs.waitFor(() -> shown.pagePlaced);
        Bitmap drawn = shown.renderPage();
        int w = drawn.getWidth();
        int h = drawn.getHeight();
        assertTrue(Jobs.pixels(drawn, w * 0.4f, h * 0.4f, w * 0.6f, h * 0.6f, 0xFFE53935) > w * h / 200);
        assertEquals(ink, Jobs.pixels(drawn, 0, h * 0.4f, w, h * 0.6f, Color.BLACK), ink / 20.0);
        assertEquals(0, Jobs.pixels(drawn, 0, h * 0.75f, w, h, 0xFFE53935));
    }

    /** The view of the tool panel in the editor's tool frame, null with none there. */
    private static View panel(EditActivity editor) {
        Fragment panel = editor.getSupportFragmentManager().findFragmentById(R.id.layoutTextFragment);
        return panel == null ? null : panel.getView();
    }

    /** The back key, pressed and let go on the screen. */
    private static void pressBack(Activity activity) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        ShadowLooper.idleMainLooper();
    }

    /** The page dots as drawn: how many, and which one is marked (the darkest). */
    private static int[] dots(View indicator) {
        assertTrue("the dots show", indicator.isShown() && indicator.getWidth() > 0);
        Bitmap drawn = Bitmap.createBitmap(indicator.getWidth(), indicator.getHeight(), Bitmap.Config.ARGB_8888);
        indicator.draw(new Canvas(drawn));
        int count = 0;
        int marked = -1;
        int darkest = 256;
        boolean inDot = false;
        for (int x = 0; x < drawn.getWidth(); x++) {
            int c = drawn.getPixel(x, drawn.getHeight() / 2);
            boolean ink = Color.alpha(c) > 128;
            count += ink && !inDot ? 1 : 0;
            if (ink && Color.red(c) < darkest) {
                darkest = Color.red(c);
                marked = count - 1;
            }
            inDot = ink;
        }
        return new int[]{count, marked};
    }

    private static String text(EditorFragment editor, int index) {
        JsonListObj page = ((EditorPageFragment) editor.pagerAdapter.createFragment(index)).currentJsonItem;
        return page.getTextJson().isEmpty() ? "" : page.getTextJson().get(0).getText();
    }

    private static PageEditorDialog sheet(EditActivity editor) {
        return (PageEditorDialog) editor.getSupportFragmentManager().findFragmentByTag(PageEditorDialog.class.getName());
    }
}
