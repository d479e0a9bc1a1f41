/*
 * Exercises one JPEG export from end to end. The intent from ShareJobs.saveAsImage builds
 * CloudShareImgActivity, and the test checks that screen's file info, its share button and then
 * its home button. The home intent then starts a new BusinessCardMainActivity. That screen's
 * latest dialog is laid out by hand so a touch on its RatingBar lands at a real spot. The test
 * reaches the stars, text field and Submit button through find, with no resource ids.
 */
package com.bg.brochuremaker;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;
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
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.InputStream;

/**
 * Share: the share screen that a saved design (here JPEG) opens shows its format, size and file
 * size, hands the saved image to the system share sheet and goes back to the main screen, whose
 * rating dialog sends a low rating's feedback by mail to the feedback address.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShareTest {
    /**
     * ShareJobs.device gives the media store a mounted primary volume and sets up WorkManager
     * before any save runs.
     */
    @Before
    public void device() {
        ShareJobs.device();
    }

    @After
    public void emptyStore() {
        // heldPurchases is a static list, so clearing it keeps one test's purchase out of the next
        // test.
        BillingClient.heldPurchases.clear();
    }

    @Test
    public void shareScreenSharesTheSavedImageAndGoesHome() throws Exception {
        EditActivity editor = Jobs.openEditor(0).get();
        // The shadow only records the started intent, so the test replays it into Robolectric to
        // build the share screen. With only JPEG chosen, the size stays the design's 600 by 800,
        // half of the HD export's 1200 by 1600.
        CloudShareImgActivity share = Robolectric.buildActivity(CloudShareImgActivity.class, ShareJobs.saveAsImage(editor, R.id.typeJpeg)).setup().get();
        assertTrue(((TextView) share.findViewById(R.id.fileInfo)).getText().toString().startsWith("JPEG - 600 X 800 px - "));
        Bundle saved = share.getIntent().getBundleExtra("bundle");
        // The length in the bundle must be positive, so an empty file fails, and must equal the
        // saved file's size on disk.
        assertTrue(saved.getLong("file_length") > 0 && saved.getLong("file_length") == new File(saved.getString("img_path")).length());

        share.findViewById(R.id.btnShare).performClick();
        Intent chooser = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real ACTION_SEND intent in its EXTRA_INTENT extra.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        Uri image = send.getParcelableExtra(Intent.EXTRA_STREAM, Uri.class);
        // The image is handed out through the app's own provider authority, not as a raw file
        // path.
        assertEquals(share.getPackageName() + ".provider", image.getAuthority());
        try (InputStream in = share.getContentResolver().openInputStream(image)) {
            // Reading through the content resolver proves the URI resolves; JPEG data starts with
            // the bytes FF D8 FF.
            byte[] head = new byte[3];
            assertTrue(in.read(head) == 3);
            assertArrayEquals(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF}, head);
        }

        share.findViewById(R.id.btnHome).performClick();
        Intent home = shadowOf(share).getNextStartedActivity();
        assertEquals(BusinessCardMainActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(home.getBooleanExtra("is_come_form_share_screen", false));

        // The main screen asks for a rating; one star opens the feedback form, whose mail goes to the feedback address.
        BusinessCardMainActivity main = Robolectric.buildActivity(BusinessCardMainActivity.class, home).setup().get();
        // Without this measure and layout the dialog's views keep zero size and position, so
        // getLocationInWindow and getHeight would put the touch in the wrong place.
        ViewGroup dialog = (ViewGroup) ShadowDialog.getLatestDialog().getWindow().getDecorView();
        dialog.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        dialog.layout(0, 0, 1080, dialog.getMeasuredHeight());
        RatingBar stars = find(dialog, RatingBar.class, null);
        int[] at = new int[2];
        stars.getLocationInWindow(at);
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // The x coordinate is the bar's left edge plus its left padding plus 2, which lands on
            // the first star for the lowest rating. The y coordinate is the bar's middle. A down
            // and an up at the same point make one tap.
            dialog.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, at[0] + stars.getPaddingLeft() + 2, at[1] + stars.getHeight() / 2f, 0));
        }
        find(dialog, EditText.class, null).setText("Too slow");
        find(dialog, Button.class, "Submit").performClick();
        Intent mail = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:feedback@mail.example", mail.getDataString());
    }

    /** The first view of the type (with the text, when given) under root. */
    private static <T extends View> T find(View root, Class<T> type, String text) {
        // Searches depth first, root before children, and returns the first match. When a text is
        // given, root is cast to TextView, so text only suits TextView types.
        if (type.isInstance(root) && (text == null || text.equals(((TextView) root).getText().toString()))) {
            return type.cast(root);
        }
        // The instanceof test is part of the loop condition, so a leaf view skips the loop and
        // returns null.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            T found = find(((ViewGroup) root).getChildAt(i), type, text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
