package com.bg.brochuremaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.ui.activity.BusinessCardMainActivity;
import com.ui.activity.EditActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import unnamed.EditorFragment;
import unnamed.StickerSvgJson;

/**
 * Save as image: the editor's save button opens the export options, whose save button draws each
 * page into a PNG at the chosen size (HD: twice the design's), opens the share screen and, for a page holding an SVG sticker, has SaveImageTask
 * put the page into the gallery through the media store and copy it as the page's sample image.
 * My Designs then shows the stored design with its first page's picture.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SaveImageTest {
    @Before
    public void device() {
        ShareJobs.device();
    }

    @After
    public void emptyStore() {
        BillingClient.heldPurchases.clear();
    }

    @Test
    public void saveButtonWritesThePagesAndPutsThePageInTheGallery() throws Exception {
        EditActivity editor = Jobs.openEditor(0).get();
        EditorFragment fragment = Jobs.editorFragment(editor);
        // A page holding an SVG sticker is the one that the share step also puts into the gallery.
        fragment.pageItems.get(0).setSvgStickerJson(new ArrayList<>(List.of(new StickerSvgJson())));

        Intent share = ShareJobs.saveAsImage(editor, R.id.typeDimHD);
        assertEquals(fragment.boldFont, ((TextView) fragment.appDialog.findViewById(R.id.typeDimHD)).getTypeface());
        assertEquals("PNG", share.getBundleExtra("bundle").getString("file_type"));
        Bitmap page = decode(new FileInputStream(share.getBundleExtra("bundle").getString("img_path")));
        assertEquals(1200, page.getWidth());
        assertEquals(1600, page.getHeight());

        Uri images = MediaStore.Images.Media.getContentUri("external_primary");
        try (Cursor row = editor.getContentResolver().query(images, new String[]{"_id", "mime_type", "relative_path", "is_pending"},
                "_display_name LIKE 'saved_img_%.png'", null, null)) {
            assertEquals(1, row.getCount());
            row.moveToFirst();
            assertEquals("image/png", row.getString(1));
            assertEquals("Pictures/BrochureMaker", row.getString(2));
            assertEquals(0, row.getInt(3));
            Bitmap gallery = decode(editor.getContentResolver().openInputStream(ContentUris.withAppendedId(images, row.getLong(0))));
            assertEquals(page.getWidth(), gallery.getWidth());
            assertEquals(page.getPixel(page.getWidth() / 2, page.getHeight() / 2), gallery.getPixel(page.getWidth() / 2, page.getHeight() / 2));
        }
        String sample = fragment.getCurrentEditorFragment().currentJsonItem.getSampleImg();
        assertTrue(sample, sample.startsWith("file://") && new File(Uri.parse(sample).getPath()).length() > 0);

        // The design that Save stored shows its first page's picture in My Designs.
        BusinessCardMainActivity main = Robolectric.buildActivity(BusinessCardMainActivity.class).setup().get();
        main.findViewById(3).performClick(); // the "My Designs" tab
        RecyclerView designs = main.findViewById(R.id.recyclerListAllMyDesign);
        Jobs.waitFor(() -> designs.getAdapter() != null && CloudJobs.row(designs, r -> Integer.valueOf(fragment.reEditId).equals(r.getReEdit_Id())) >= 0);
        int row = CloudJobs.row(designs, r -> Integer.valueOf(fragment.reEditId).equals(r.getReEdit_Id()));
        assertEquals(page.getPixel(page.getWidth() / 2, page.getHeight() / 2), MyDesignsTest.thumbnailMiddle(designs, row));
    }

    private static Bitmap decode(InputStream in) throws IOException {
        try (in) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            assertNotNull(bitmap);
            return bitmap;
        }
    }
}
