package com.bg.brochuremaker;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.ui.activity.BusinessCardMainActivity;
import com.ui.activity.EditActivity;
import com.ui.cloud_save.activity.CloudShareImgActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.InputStream;

/**
 * Share: the share screen that a saved design (here JPEG) opens shows its format, size and file
 * size, hands the saved image to the system share sheet and goes back to the main screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShareTest {
    @Before
    public void device() {
        ShareJobs.device();
    }

    @After
    public void emptyStore() {
        BillingClient.heldPurchases.clear();
    }

    @Test
    public void shareScreenSharesTheSavedImageAndGoesHome() throws Exception {
        EditActivity editor = Jobs.openEditor(0).get();
        CloudShareImgActivity share = Robolectric.buildActivity(CloudShareImgActivity.class, ShareJobs.saveAsImage(editor, R.id.typeJpeg)).setup().get();
        assertTrue(((TextView) share.findViewById(R.id.fileInfo)).getText().toString().startsWith("JPEG - 600 X 800 px - "));
        Bundle saved = share.getIntent().getBundleExtra("bundle");
        assertTrue(saved.getLong("file_length") > 0 && saved.getLong("file_length") == new File(saved.getString("img_path")).length());

        share.findViewById(R.id.btnShare).performClick();
        Intent chooser = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        Uri image = send.getParcelableExtra(Intent.EXTRA_STREAM, Uri.class);
        assertEquals(share.getPackageName() + ".provider", image.getAuthority());
        try (InputStream in = share.getContentResolver().openInputStream(image)) {
            byte[] head = new byte[3];
            assertTrue(in.read(head) == 3);
            assertArrayEquals(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF}, head);
        }

        share.findViewById(R.id.btnHome).performClick();
        Intent home = shadowOf(share).getNextStartedActivity();
        assertEquals(BusinessCardMainActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(home.getBooleanExtra("is_come_form_share_screen", false));
    }
}
