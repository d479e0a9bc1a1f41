/*
 * Both tests open the editor at index 0 through Jobs, open TextEditDialog through openTextDialog,
 * and compare the page's sticker count before and after OK. The font test copies a bundled font
 * resource into the app's files directory and returns its path as the font screen's result. The
 * typeface the dialog takes from that path is then compared with the page's.
 */
package com.bg.brochuremaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.concurrent.TimeUnit;

import com.android.billingclient.api.BillingClient;
import com.optimumbrew.obfontpicker.ui.activity.ObFontMainActivity;
import com.ui.activity.EditActivity;
import com.ui.editor.fragment.EditorPageFragment;
import com.ui.view.sticker.StickerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import unnamed.FontPickerFragment;
import unnamed.TextEditDialog;

/**
 * Text: the editor's add-text button opens TextEditDialog; its font picker's choice and its text
 * become a new text on the page, in the page's text colour; an empty text adds nothing.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorTextTest {
    /**
     * heldPurchases is static, so it is emptied after each test to keep tests apart.
     */
    @After
    public void emptyStore() {
        BillingClient.heldPurchases.clear();
    }

    @Test
    public void addTextWithPickedFont() throws Exception {
        EditActivity editor = Jobs.openEditor(0).get();
        EditorPageFragment page = Jobs.editorFragment(editor).getCurrentEditorFragment();
        StickerView stickers = page.stickerView;
        // The template already has items, so the count before is the baseline for the new text.
        int before = stickers.getAllSticker().size();

        TextEditDialog dialog = openTextDialog(editor);
        FontPickerFragment picker = (FontPickerFragment) dialog.getChildFragmentManager()
                .findFragmentByTag(FontPickerFragment.class.getName());
        // More than one family must be listed, so the dialog's list is filled rather than holding
        // one entry.
        assertTrue("the dialog's font list shows the app's font families", picker.fontAdapter.getItemCount() > 1);
        picker.selectFontButton.performClick();
        // The next entry is consumed here. The font screen must be the first activity started for
        // a result after the button click.
        ShadowActivity.IntentForResult started = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(ObFontMainActivity.class.getName(), started.intent.getComponent().getClassName());
        File font = new File(editor.getFilesDir(), "Lato-Medium.ttf");
        // The result carries a file path, so the font resource is copied to a real file.
        // REPLACE_EXISTING keeps a second run from failing on a file already there.
        try (InputStream in = editor.getResources().openRawResource(R.font.lato_medium)) {
            Files.copy(in, font.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        // 31122018 is the result code DownloadFontsTest reads from the font screen on a choice.
        // FONT_PATH and FONT_FAMILY_ID are the extras sent with it.
        shadowOf(editor).receiveResult(started.intent, 31122018,
                new Intent().putExtra("FONT_PATH", font.getPath()).putExtra("FONT_FAMILY_ID", 1));
        ShadowLooper.idleMainLooper();
        // The typeface is captured as the dialog holds it, so the page's typeface can be checked
        // for the same instance.
        Typeface picked = dialog.editText.getTypeface();

        dialog.editText.setText("Grand Opening");
        dialog.okButton.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(before + 1, stickers.getAllSticker().size());
        // The new text is appended after the existing items, so it sits at index before, and its
        // getUrl returns the entered text.
        assertEquals("Grand Opening", stickers.getAllSticker().get(before).getUrl());
        assertNotSame(Typeface.DEFAULT, picked);
        assertSame(picked, page.typeface);
        // The new text takes the page's text colour, black here, rather than a colour chosen in
        // the dialog.
        assertEquals(Color.BLACK, page.textColor);
    }

    @Test
    public void emptyTextAddsNothing() throws Exception {
        EditActivity editor = Jobs.openEditor(0).get();
        StickerView stickers = Jobs.editorFragment(editor).getCurrentEditorFragment().stickerView;
        int before = stickers.getAllSticker().size();
        TextEditDialog dialog = openTextDialog(editor);
        // A text of only spaces counts as empty, so OK must leave the sticker count unchanged.
        dialog.editText.setText("   ");
        dialog.okButton.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(before, stickers.getAllSticker().size());
    }

    private static TextEditDialog openTextDialog(EditActivity editor) {
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // the editor ignores taps in its first 500 ms
        editor.findViewById(R.id.btnAddText).performClick();
        ShadowLooper.idleMainLooper();
        // Looked up after idling, because the dialog is added through a queued fragment
        // transaction.
        return (TextEditDialog) editor.getSupportFragmentManager().findFragmentByTag(TextEditDialog.class.getName());
    }
}
