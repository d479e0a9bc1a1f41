package com.bg.brochuremaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextPaint;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.Configuration;
import androidx.work.WorkManager;

import com.android.billingclient.api.BillingClient;
import com.core.constants.ApiConstants;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.android.gms.auth.api.signin.LocalSignInActivity;
import com.optimumbrew.obfontpicker.core.database.providers.ObMyFontsContentProvider;
import com.optimumbrew.obfontpicker.core.session.FontPickerSession;
import com.optimumbrew.obfontpicker.ui.activity.ObFontMainActivity;
import com.ui.activity.BrandProfileActivity;
import com.ui.activity.EditActivity;
import com.ui.cloud_save.activity.CloudMyUploadsActivityPortrait;
import com.ui.editor.fragment.EditorPageFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.concurrent.TimeUnit;

import unnamed.BrushStyle;
import unnamed.DispatchListener2;
import unnamed.DownloadFontFragment;
import unnamed.DrawableSticker;
import unnamed.EditorFragment;
import unnamed.FontFamily;
import unnamed.FontItem2;
import unnamed.FontListResponse;
import unnamed.FontPickerFragment;
import unnamed.MyFontsFragment;
import unnamed.MyUploadsFragment;
import unnamed.TextEditDialog;

/**
 * My fonts in the font picker that the brand kit opens, for a paying user signed in
 * from the uploads screen: imported font files are uploaded (shown as uploading, then uploaded),
 * a reopened list merges the fonts database with the server's page without repeats, and fonts
 * are deleted by swipe and by selecting all and unticking one: exactly the ticked ones go, on the
 * server too, and no font family is left pointing to a missing file. A text that the editor's text
 * dialog sets in a font from My fonts is drawn in it as it is and stored as the user's own.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MyFontsTest {
    @After
    public void clear() {
        BillingClient.heldPurchases.clear();
        System.clearProperty("signin.account.email");
    }

    @Test
    public void listsImportsUploadsAndDeletesFonts() throws Exception {
        System.setProperty("signin.account.email", "fonts" + System.nanoTime() + "@localhost");
        WorkManager.initialize(RuntimeEnvironment.getApplication(), new Configuration.Builder().build());
        // Online: the font delete worker waits for a connected, validated network.
        ConnectivityManager network = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        shadowOf(network).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        NetworkCapabilities validated = ShadowNetworkCapabilities.newInstance();
        shadowOf(validated).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(network).setNetworkCapabilities(network.getActiveNetwork(), validated);
        // A device creates the picker's fonts provider at start; Robolectric only on first use.
        Robolectric.setupContentProvider(ObMyFontsContentProvider.class, "com.bg.brochuremaker.obfontpicker.contentprovider");
        ActivityController<EditActivity> editor = Jobs.openEditor(0);
        signIn(editor.get());
        BrandProfileActivity brand = Robolectric.buildActivity(BrandProfileActivity.class).setup().get();
        brand.findViewById(R.id.lay_font_header).performClick();
        Intent open = shadowOf(brand).getNextStartedActivityForResult().intent;
        ObFontMainActivity picker = Robolectric.buildActivity(ObFontMainActivity.class, open).setup().get();
        picker.A.performClick();
        MyFontsFragment fonts = (MyFontsFragment) picker.getSupportFragmentManager().getFragments().get(1);
        Jobs.waitFor(() -> !fonts.swipeRefreshLayout.isRefreshing());

        // Import three font files; each is uploaded at once and shown as uploaded.
        String[] files = {"DejaVuSans-ExtraLight.ttf", "DejaVuSansMono.ttf", "DejaVuSerif-Bold.ttf"};
        for (int i = 0; i < 3; i++) {
            int count = i + 1;
            importFont(picker, fonts, files[i]);
            if (i == 0) {
                assertEquals(picker.getString(R.string.obfontpicker_status_uploading), status(fonts, 0));
            }
            Jobs.waitFor(() -> fonts.fontList.size() == count && fonts.fontList.stream().allMatch(f -> f.getCurrentFontStatus() == 1));
            assertEquals(count, fonts.fontList.size());
        }
        assertEquals("", status(fonts, 0));

        // Opened again, the list merges the fonts database with the server's page: still three.
        ObFontMainActivity again = Robolectric.buildActivity(ObFontMainActivity.class, open).setup().get();
        again.A.performClick();
        MyFontsFragment mine = (MyFontsFragment) again.getSupportFragmentManager().getFragments().get(1);
        Jobs.waitFor(() -> !mine.swipeRefreshLayout.isRefreshing() && mine.fontList.size() == 3);
        assertEquals(3, mine.fontList.size());

        // Delete one by swipe (the list's swipe callback), then the other two by selecting all.
        RecyclerView list = mine.recyclerView;
        status(mine, 0);
        mine.new ItemTouchCallback(new DispatchListener2(mine, 10)).onSwiped(list.findViewHolderForAdapterPosition(0), ItemTouchHelper.LEFT);
        confirm();
        Jobs.waitFor(() -> mine.fontList.size() == 2);
        assertEquals(2, mine.fontList.size());
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        mine.selectText.performClick();
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        // Select all, then untick the second font: only the ticked one goes, here and on the server.
        status(mine, 1);
        FontItem2 kept = mine.fontList.get(1);
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.layContent).performClick();
        mine.deleteText.performClick();
        confirm();
        Jobs.waitFor(() -> mine.fontList.size() == 1);
        assertEquals(List.of(kept), mine.fontList);
        Jobs.waitFor(() -> serverFonts().size() == 1);
        assertEquals(kept.getUuidFont(), serverFonts().get(0).getAsJsonObject().get("font_uuid").getAsString());

        // Opened a third time, the list shows the kept font alone, and no font family points to a missing file.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        ObFontMainActivity third = Robolectric.buildActivity(ObFontMainActivity.class, open).setup().get();
        third.A.performClick();
        MyFontsFragment last = (MyFontsFragment) third.getSupportFragmentManager().getFragments().get(1);
        Jobs.waitFor(() -> !last.swipeRefreshLayout.isRefreshing());
        assertEquals(1, last.fontList.size());
        assertEquals(kept.getUuidFont(), last.fontList.get(0).getUuidFont());
        FontListResponse families = new Gson().fromJson(FontPickerSession.getInstance().getFontListJson(), FontListResponse.class);
        for (FontFamily family : families.getData().getFontFamily()) {
            for (FontItem2 font : family.getFontList()) {
                String path = font.getFontUrl().replace("file://", "");
                assertTrue(path, !path.startsWith("/") || new File(path).isFile());
            }
        }

        // Texts from the editor's text dialog: one in the kept font, picked in My fonts on a later
        // visit (listed from the fonts database), is drawn in that font as it is and stored as the
        // user's own; one in a catalogue font is not.
        EditorFragment host = Jobs.editorFragment(editor.get());
        ObFontMainActivity fromText = fontPicker(editor.get());
        fromText.A.performClick();
        MyFontsFragment listed = (MyFontsFragment) fromText.getSupportFragmentManager().getFragments().get(1);
        Jobs.waitFor(() -> !listed.swipeRefreshLayout.isRefreshing() && listed.fontList.size() == 1);
        status(listed, 0);
        listed.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.layContent).performClick();
        String ownFont = shadowOf(fromText).getResultIntent().getStringExtra("FONT_PATH").replace("file://", "");
        addText(editor.get(), fromText, "Own font");
        EditorPageFragment page = host.getCurrentEditorFragment();
        assertEquals("drawn in the font, plain", 0, offPlain(page, "Own font", ownFont));

        ObFontMainActivity catalogue = fontPicker(editor.get());
        DownloadFontFragment catalogueFonts = (DownloadFontFragment) catalogue.getSupportFragmentManager().getFragments().get(0);
        Jobs.waitFor(() -> catalogueFonts.fontList.size() > 0);
        int openSans = DownloadFontsTest.names(catalogueFonts.fontList).indexOf("Open Sans"); // a family of one font: its row picks it
        Jobs.click(catalogueFonts.recyclerView, openSans); // lays the rows out; the family's own row is its name
        catalogueFonts.recyclerView.findViewHolderForAdapterPosition(openSans).itemView.findViewById(R.id.layFamily).performClick();
        addText(editor.get(), catalogue, "Catalogue font");

        host.backIcon.performClick();
        confirm();
        List<BrushStyle> stored = host.getPaletteHelper().getById(host.reEditId).getJsonListObjArrayList().get(0).getTextJson();
        assertEquals(List.of(true, false), List.of(storedText(stored, "Own font").isSelectedFromMyFont(), storedText(stored, "Catalogue font").isSelectedFromMyFont()));
    }

    /** Opens the editor's text dialog and, from it, the font picker. */
    private static ObFontMainActivity fontPicker(EditActivity editor) {
        Jobs.editorFragment(editor).btnAddText.performClick();
        ShadowLooper.idleMainLooper();
        ((FontPickerFragment) textDialog(editor).getChildFragmentManager().findFragmentByTag(FontPickerFragment.class.getName())).selectFontButton.performClick();
        return Robolectric.buildActivity(ObFontMainActivity.class, shadowOf(editor).peekNextStartedActivityForResult().intent).setup().get();
    }

    /** Hands the font that the picker returned to the text dialog, and adds the text in it. */
    private static void addText(EditActivity editor, ObFontMainActivity picker, String value) {
        assertEquals(31122018, shadowOf(picker).getResultCode());
        shadowOf(editor).receiveResult(shadowOf(editor).getNextStartedActivityForResult().intent, 31122018, shadowOf(picker).getResultIntent());
        TextEditDialog text = textDialog(editor);
        text.editText.setText(value);
        text.okButton.performClick();
        ShadowLooper.idleMainLooper();
    }

    private static TextEditDialog textDialog(EditActivity editor) {
        return (TextEditDialog) editor.getSupportFragmentManager().findFragmentByTag(TextEditDialog.class.getName());
    }

    private static BrushStyle storedText(List<BrushStyle> texts, String value) {
        return texts.stream().filter(t -> value.equals(t.getText())).findFirst().get();
    }

    /** How many pixels of the page's selected text differ from value drawn plain in the font file, in the page's size and colour. */
    private static int offPlain(EditorPageFragment page, String value, String fontFile) {
        Bitmap drawn = ((BitmapDrawable) ((DrawableSticker) page.current()).getDrawable()).getBitmap();
        TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        paint.setTypeface(Typeface.createFromFile(fontFile));
        paint.setTextSize(page.textSize);
        paint.setColor(page.textColor);
        Bitmap plain = Bitmap.createBitmap(drawn.getWidth(), drawn.getHeight(), Bitmap.Config.ARGB_8888);
        new Canvas(plain).drawText(value, 0, -paint.ascent(), paint);
        int off = 0;
        for (int y = 0; y < drawn.getHeight(); y++) {
            for (int x = 0; x < drawn.getWidth(); x++) {
                off += drawn.getPixel(x, y) != plain.getPixel(x, y) ? 1 : 0;
            }
        }
        return off;
    }

    private static JsonArray serverFonts() {
        return CloudJobs.post(ApiConstants.uploadedFontsUrl, "{\"item_count\":100}").getAsJsonObject("data").getAsJsonArray("result");
    }

    private static void confirm() {
        ShadowLooper.idleMainLooper();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static String status(MyFontsFragment fonts, int position) {
        RecyclerView list = fonts.recyclerView;
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.txtFontStatus)).getText().toString();
    }

    private static void importFont(ObFontMainActivity picker, MyFontsFragment fonts, String file) throws Exception {
        ShadowLooper.idleMainLooper(600, java.util.concurrent.TimeUnit.MILLISECONDS); // the add button ignores quick repeats
        fonts.requireView().findViewById(R.id.btnAddCustomFont).performClick();
        Intent pick = shadowOf(picker).getNextStartedActivityForResult().intent;
        File ttf = new File(picker.getCacheDir(), file);
        Files.copy(Paths.get("/usr/share/fonts/truetype/dejavu", file), ttf.toPath());
        shadowOf(picker).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(ttf)));
        Jobs.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.switchAgreement) != null);
        Dialog agreement = ShadowDialog.getLatestDialog();
        ((CompoundButton) agreement.findViewById(R.id.switchAgreement)).setChecked(true);
        agreement.findViewById(R.id.cardViewShowMe).performClick();
        agreement.dismiss();
    }

    /** Signs in through the uploads screen that the editor opens, as MyUploadsTest does. */
    private static void signIn(EditActivity editor) throws Exception {
        Bundle extras = new Bundle();
        extras.putInt("logo_sticker_type", 18);
        CloudMyUploadsActivityPortrait host = Robolectric.buildActivity(CloudMyUploadsActivityPortrait.class,
                new Intent(editor, CloudMyUploadsActivityPortrait.class).putExtra("bundle", extras)).setup().get();
        ShadowLooper.idleMainLooper();
        MyUploadsFragment uploads = (MyUploadsFragment) host.getSupportFragmentManager().getFragments().get(0);
        uploads.signInCard.performClick();
        ShadowLooper.idleMainLooper();
        ((DialogFragment) host.getSupportFragmentManager().getFragments().get(1)).requireView().findViewById(R.id.btnGoogleSignIn).performClick();
        Intent account = shadowOf(host).getNextStartedActivityForResult().intent;
        LocalSignInActivity signIn = Robolectric.buildActivity(LocalSignInActivity.class, account).setup().get();
        shadowOf(host).receiveResult(account, Activity.RESULT_OK, shadowOf(signIn).getResultIntent());
        Jobs.waitFor(() -> uploads.signInContainer.getVisibility() != android.view.View.VISIBLE);
        host.finish();
    }
}
