package com.bg.brochuremaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.android.billingclient.api.BillingClient;
import com.ui.activity.EditActivity;
import com.ui.editor.fragment.EditorPageFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import unnamed.EditorFragment;
import unnamed.JsonListObj;
import unnamed.JsonListObjTouchCallback;
import unnamed.PageEditorDialog;
import unnamed.TextEditDialog;

/**
 * Pages: the two-page menu template (third row of the main list, after an ad slot) shows both pages;
 * the editor's add-page button opens the page sheet, whose add, duplicate, delete and tile drag
 * change the editor's pager. A one-page design shows Add page too, refuses to delete its one page
 * with a message drawn on the sheet, and after its shown page is deleted the editor edits, draws and
 * stores the page left.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorPagesTest {
    @After
    public void emptyStore() {
        BillingClient.heldPurchases.clear();
        com.core.session.SessionManager.updatePurchase(false, false, false, null); // the next test's list has its ad slot again
    }

    @Test
    public void pageSheetAddsDuplicatesDeletesAndReordersPagesInThePager() throws Exception {
        EditActivity editor = Jobs.openEditor(2).get();
        EditorFragment host = Jobs.editorFragment(editor);
        ViewPager2 pager = editor.findViewById(R.id.editorViewpager);
        Jobs.waitFor(() -> pager.getAdapter().getItemCount() == 2);
        assertEquals(2, pager.getAdapter().getItemCount());
        assertEquals("CAFE MENU", text(host, 0));
        assertEquals("DESSERTS", text(host, 1));

        editor.findViewById(R.id.btnAddPage).performClick();
        Jobs.waitFor(() -> sheet(editor) != null && sheet(editor).pageAdapter != null);
        PageEditorDialog sheet = sheet(editor);
        assertEquals(3, sheet.pages.size()); // both pages and the "+" tile

        Jobs.click(sheet.pagesRecycler, 0);
        sheet.addPageButton.performClick();
        Jobs.waitFor(() -> pager.getAdapter().getItemCount() == 3);
        assertEquals(3, pager.getAdapter().getItemCount());
        assertEquals("", text(host, 1));
        assertEquals("DESSERTS", text(host, 2));

        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Jobs.click(sheet.pagesRecycler, 2);
        sheet.duplicatePageButton.performClick();
        Jobs.waitFor(() -> pager.getAdapter().getItemCount() == 4);
        assertEquals(4, pager.getAdapter().getItemCount());
        assertEquals("DESSERTS", text(host, 3));

        Jobs.click(sheet.pagesRecycler, 0);
        sheet.deletePageButton.performClick();
        sheet.deleteDialog.findViewById(R.id.txtViewRE_Yes).performClick();
        Jobs.waitFor(() -> pager.getAdapter().getItemCount() == 3);
        assertEquals(3, pager.getAdapter().getItemCount());
        assertEquals("", text(host, 0));

        // Dragging the third tile onto the first: the sheet's drag callback moves the editor's page the same way.
        RecyclerView tiles = sheet.pagesRecycler;
        ShadowLooper.idleMainLooper();
        tiles.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        tiles.layout(0, 0, 1080, 1920); // fresh view holders after the delete
        new JsonListObjTouchCallback(sheet.pageAdapter).onMove(tiles,
                tiles.findViewHolderForAdapterPosition(2), tiles.findViewHolderForAdapterPosition(0));
        ShadowLooper.idleMainLooper();
        assertEquals("DESSERTS", text(host, 0));
        assertEquals("", text(host, 1));
        for (int i = 0; i < 3; i++) {
            assertEquals("the sheet and the pager in one order", text(sheet.pageAdapter.items.get(i)), text(host, i));
        }
        assertEquals(0, pager.getCurrentItem());
    }

    @Test
    public void onePageTemplateAddsAPageAndDeletingTheShownPageLeavesTheEditorOnTheOneLeft() throws Exception {
        EditActivity editor = Jobs.openEditor(0).get(); // the one-page sale flyer
        EditorFragment host = Jobs.editorFragment(editor);
        View addPage = editor.findViewById(R.id.btnAddPage);
        assertTrue("a one-page design shows Add page", addPage.isShown() && addPage.getWidth() > 0);
        addPage.performClick();
        Jobs.waitFor(() -> sheet(editor) != null && sheet(editor).pageAdapter != null);
        PageEditorDialog sheet = sheet(editor);
        Jobs.click(sheet.pagesRecycler, 0);
        // The one page stays, and the message that says so is drawn on the sheet.
        sheet.deletePageButton.performClick();
        View window = sheet.getDialog().getWindow().getDecorView();
        Jobs.waitFor(() -> window.findViewById(com.google.android.material.R.id.snackbar_text) != null
                && window.findViewById(com.google.android.material.R.id.snackbar_text).getHeight() > 0);
        TextView message = window.findViewById(com.google.android.material.R.id.snackbar_text);
        assertEquals(editor.getString(R.string.all_page_delete_error), message.getText().toString());
        assertTrue("the message bar is drawn on the sheet", Jobs.drawn((View) message.getParent().getParent()));
        assertEquals(1, host.pagerAdapter.getItemCount());
        sheet.addPageButton.performClick();
        Jobs.waitFor(() -> host.pagerAdapter.getItemCount() == 2);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        Jobs.click(sheet.pagesRecycler, 0); // the pager shows the flyer again
        sheet.deletePageButton.performClick();
        sheet.deleteDialog.findViewById(R.id.txtViewRE_Yes).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(1, host.pagerAdapter.getItemCount());
        EditorPageFragment page = (EditorPageFragment) host.pagerAdapter.createFragment(0);
        assertSame("the editor acts on the page left", page, host.getCurrentFragment());
        sheet.dismiss();
        int black = Jobs.pixels(page.renderPage(), 0, 0, 10000, 10000, Color.BLACK);
        host.btnAddText.performClick();
        ShadowLooper.idleMainLooper();
        TextEditDialog text = (TextEditDialog) editor.getSupportFragmentManager().findFragmentByTag(TextEditDialog.class.getName());
        text.editText.setText("Open daily");
        text.okButton.performClick();
        ShadowLooper.idleMainLooper();
        assertTrue("the text is drawn on the page left", Jobs.pixels(page.renderPage(), 0, 0, 10000, 10000, Color.BLACK) > black + 20);

        host.backIcon.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(editor.isFinishing());
        assertEquals("Open daily", text(host.getPaletteHelper().getById(host.reEditId).getJsonListObjArrayList().get(0)));
    }

    /** The first text of the page that the pager shows at index, "" for a page without text. */
    private static String text(EditorFragment host, int index) {
        return text(((EditorPageFragment) host.pagerAdapter.createFragment(index)).currentJsonItem);
    }

    private static String text(JsonListObj page) {
        return page.getTextJson().isEmpty() ? "" : page.getTextJson().get(0).getText();
    }

    private static PageEditorDialog sheet(EditActivity editor) {
        return (PageEditorDialog) editor.getSupportFragmentManager().findFragmentByTag(PageEditorDialog.class.getName());
    }
}
