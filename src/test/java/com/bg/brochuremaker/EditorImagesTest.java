/*
 * Two tests follow an image from the system content picker back onto the editor page. Each
 * activity is built by Robolectric from the intent the previous screen started, and each result is
 * handed back by hand through receiveResult. started drains an activity's queue of intents started
 * for a result and keeps the last match, so a later call only sees screens started after it. tap
 * waits out the screens' double-tap guard before clicking. pick answers the picker with a freshly
 * written PNG.
 */
package com.bg.brochuremaker;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.ui.activity.EditActivity;
import com.ui.editor.fragment.EditorPageFragment;
import com.ui.editor.my_art.MyArtActivityPortrait;
import com.ui.editor.sticker.sticker_catlog.StickerActivityPortrait;
import com.yalantis.ucrop.UCropActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowLooper;

/**
 * Adding an image from the editor: the screen its button starts for a result, the system picker's answer and,
 * from the sticker screen's gallery, the crop screen; the image comes back to the page as a new sticker.
 */
@RunWith(RobolectricTestRunner.class)
public class EditorImagesTest {
    /**
     * heldPurchases is static, so it is emptied after each test to keep tests apart.
     */
    @After
    public void emptyStore() {
        BillingClient.heldPurchases.clear();
    }

    /** The latest screen (class name or action) that from started for a result; the record is the app's. */
    static IntentForResult started(Activity from, String screen) {
        IntentForResult found = null;
        // The loop drains every queued entry, dropping those that do not match. A later match
        // replaces an earlier one, so the latest wins.
        for (IntentForResult next; (next = shadowOf(from).getNextStartedActivityForResult()) != null; ) {
            Intent intent = next.intent;
            // An intent with a component is matched by class name, and one without is matched by
            // its action. ACTION_GET_CONTENT, for example, is matched by action.
            found = screen.equals(intent.getComponent() != null ? intent.getComponent().getClassName() : intent.getAction()) ? next : found;
        }
        return found;
    }

    /** Clicks the view once the screens' half-second guard against double taps has passed. */
    static void tap(View view) {
        // One second of looper time is twice the half-second guard, so the click is never dropped
        // as a double tap.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        view.performClick();
    }

    /** Answers, a second later, the system picker that the screen started, with a 300 x 200 picture. */
    private static void pick(Activity screen) throws Exception {
        IntentForResult picker = started(screen, Intent.ACTION_GET_CONTENT);
        // nanoTime in the name makes each pick a new file, so a later pick never reuses an earlier
        // image.
        File file = new File(screen.getCacheDir(), "picked_" + System.nanoTime() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Lets a second pass before the answer comes back, as the guard requires.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    @Test
    public void myArtImageIsPlacedOnThePage() throws Exception {
        EditActivity editor = Jobs.openEditor(0).get();
        EditorPageFragment page = Jobs.editorFragment(editor).getCurrentEditorFragment();
        // The count before is the baseline, since the template already has items on its page.
        int before = page.stickerView.getAllSticker().size();
        tap(editor.findViewById(R.id.btnMyArt));
        IntentForResult started = started(editor, MyArtActivityPortrait.class.getName());
        MyArtActivityPortrait myArt = Robolectric.buildActivity(MyArtActivityPortrait.class, started.intent).setup().get();
        tap(myArt.findViewById(R.id.btnAddNew));
        pick(myArt);
        // My Art finishes itself once it has handled the picked image, so the test polls until it
        // does.
        Jobs.waitFor(myArt::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(myArt).getResultCode());
        // The result is passed to the editor by hand, along with the intent the editor started.
        shadowOf(editor).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(myArt).getResultIntent());
        assertEquals(before + 1, page.stickerView.getAllSticker().size());

        tap(editor.findViewById(R.id.btnMyArt));
        MyArtActivityPortrait reopened = Robolectric.buildActivity(MyArtActivityPortrait.class,
                started(editor, MyArtActivityPortrait.class.getName()).intent).setup().get();
        // Reopening My Art must list the image added above, and it must be the only item.
        assertEquals(1, ((RecyclerView) reopened.findViewById(R.id.listAllBg)).getAdapter().getItemCount());
    }

    @Test
    public void croppedGalleryImageComesBackToThePage() throws Exception {
        EditActivity editor = Jobs.openEditor(0).get();
        EditorPageFragment page = Jobs.editorFragment(editor).getCurrentEditorFragment();
        int before = page.stickerView.getAllSticker().size();
        tap(editor.findViewById(R.id.btnSticker));
        IntentForResult started = started(editor, StickerActivityPortrait.class.getName());
        StickerActivityPortrait stickers = Robolectric.buildActivity(StickerActivityPortrait.class, started.intent).setup().get();
        tap(stickers.findViewById(R.id.btnGallery));
        pick(stickers);
        // The crop screen starts only after the picked image is handled. peek leaves the entry
        // queued so started can still find it.
        Jobs.waitFor(() -> shadowOf(stickers).peekNextStartedActivityForResult() != null);
        IntentForResult crop = started(stickers, UCropActivity.class.getName());
        UCropActivity cropper = Robolectric.buildActivity(UCropActivity.class, crop.intent).setup().get();
        // The crop screen finishes by itself with the picked image, so the test waits for that.
        Jobs.waitFor(cropper::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(cropper).getResultCode());
        // Results go back step by step: from the crop screen to the sticker screen, then from the
        // sticker screen to the editor.
        shadowOf(stickers).receiveResult(crop.intent, Activity.RESULT_OK, shadowOf(cropper).getResultIntent());
        assertEquals(Activity.RESULT_OK, shadowOf(stickers).getResultCode());
        shadowOf(editor).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(stickers).getResultIntent());
        assertEquals(before + 1, page.stickerView.getAllSticker().size());
    }
}
