/*
 * Holds two tests, each on a freshly opened editor. The first presses Shapes and then Text art;
 * for each it builds the catalogue activity that was started and reads the name on tab index 1.
 * The second gives the page an image layer by calling the editor's onActivityResult with request
 * code 1712 and an img_path extra, then clears the selection and opens the layer panel. It checks
 * the panel's rows against the sticker view's count, checks that clicking the first row reselects
 * the layer, and checks that a second press of Layers hides the list.
 */
package com.bg.brochuremaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.ui.activity.EditActivity;
import com.ui.editor.fragment.EditorPageFragment;
import com.ui.editor.sticker.sticker_catlog.StickerActivityPortrait;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import unnamed.Sticker;
import unnamed.StickerMainFragment;

/**
 * The editor's Shapes and Text art buttons open their own catalogues, and its Layers button shows
 * the page's layers, whose rows select them.
 */
@RunWith(RobolectricTestRunner.class)
public class CataloguesAndLayersTest {
    @After
    public void emptyStore() {
        // The purchase list is static, so it is emptied after each test to keep held purchases
        // from leaking between tests.
        BillingClient.heldPurchases.clear();
    }

    @Test
    public void shapesAndTextArtOpenTheirOwnCatalogues() throws Exception {
        EditActivity activity = Jobs.openEditor(0).get();
        assertEquals("Basic Shapes", firstCatalogue(activity, R.id.btnShapes));
        assertEquals("Text Art", firstCatalogue(activity, R.id.btnTextArt));
    }

    @Test
    public void layersButtonShowsThePageLayers() throws Exception {
        EditActivity activity = Jobs.openEditor(0).get();
        EditorPageFragment page = Jobs.editorFragment(activity).getCurrentEditorFragment();
        // The editor is given a real PNG file, 64 by 64, so the path in the result points at a
        // decodable image.
        File image = new File(activity.getCacheDir(), "layer.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Calls the editor's result handler directly; no activity start is recorded.
        shadowOf(activity).callOnActivityResult(1712, Activity.RESULT_OK, new Intent().putExtra("img_path", image.getPath()));
        // The layer is added asynchronously, so the test waits until the page reports a current
        // sticker before reading it.
        Jobs.waitFor(() -> page.current() != null);
        Sticker sticker = page.current();
        // Without this, the later assertSame could pass on the selection left over from adding the
        // image, not on the row click.
        page.clearSelection();
        EditorImagesTest.tap(activity.findViewById(R.id.btnLayer));
        // Advances the looper by a second so the panel's posted and delayed work finishes before
        // its rows are read.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        RecyclerView rows = activity.findViewById(R.id.layerListView);
        assertEquals(page.stickerView.getAllSticker().size(), rows.getAdapter().getItemCount());
        // The test relies on the first laid-out row being the layer of the image it just added.
        View row = rows.getChildAt(0);
        assertTrue("the layer rows show", row.isShown() && row.getHeight() > 0);
        row.performClick();
        assertSame("a row selects its layer", sticker, page.current());
        EditorImagesTest.tap(activity.findViewById(R.id.btnLayer));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // A second press of the same button hides the list again.
        assertFalse(rows.isShown());
    }

    /** The name of the first catalogue tab on the screen that the editor's button opens. */
    private static String firstCatalogue(EditActivity activity, int button) throws Exception {
        EditorImagesTest.tap(activity.findViewById(button));
        ShadowActivity.IntentForResult opened = shadowOf(activity).getNextStartedActivityForResult();
        StickerActivityPortrait catalogue = Robolectric.buildActivity(StickerActivityPortrait.class, opened.intent).setup().get();
        StickerMainFragment main = (StickerMainFragment) catalogue.getSupportFragmentManager().findFragmentByTag(StickerMainFragment.class.getName());
        // Index 1 is read, so the wait for more than one tab guarantees that getTabAt returns a
        // tab.
        Jobs.waitFor(() -> main.tabLayout.getTabCount() > 1);
        // Trimming drops surrounding whitespace from the tab text before it is compared.
        return main.tabLayout.getTabAt(1).getText().toString().trim();
    }
}
