/*
 * Drives the eraser under Robolectric with native graphics. The first test writes a solid PNG and
 * routes it from the editor's AI remover through My Art's picker into EraserActivity. It dismisses
 * the guide, drags on the canvas and counts fully transparent mask pixels to check brush size,
 * undo, redo and the footer tool tagged 2. Done then hands the image back to the editor. The
 * second test pages through Er_UserGuideActivity with its next button. Both rely on Jobs for
 * opening the editor and waiting, and the @After hook puts the shared billing list and guide flag
 * back for the next test.
 */
package com.bg.brochuremaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import com.android.billingclient.api.BillingClient;
import com.ui.activity.EditActivity;
import com.ui.editor.fragment.EditorPageFragment;
import com.ui.editor.my_art.MyArtActivityPortrait;
import com.ui.eraser.EraserActivity;
import com.ui.eraser.eraser_userguide.Er_UserGuideActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowLooper;

import unnamed.AppSettings;
import unnamed.EraserFragment;
import unnamed.MenuFooterFragment;
import unnamed.UserGuideFourFragment;
import unnamed.UserGuideSevenFragment;
import unnamed.UserGuideThreeFragment;

/**
 * The eraser, started by the editor's AI remover with the image picked in My Art: a drag erases
 * as wide as its menu's size bar sets, the footer's undo, redo and restore tools, and Done returning
 * the edited image, which the editor places on the page; and its user guide, opened on its first start
 * and not once seen, left only by Skip or Done.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EraserTest {
    @After
    public void emptyStore() {
        // Jobs.openEditor adds an ad-free purchase to this list, so clearing it keeps the next
        // test from starting as a paying user.
        BillingClient.heldPurchases.clear();
        // Re-enabling the flag matters because the first test ends with the guide marked as seen.
        AppSettings.getInstance().setShowEraserUserGuide(true); // the settings outlive a test in this JVM
    }

    /**
     * Counts the pixels whose alpha byte is zero, that is, fully erased ones. For example,
     * 0x00FFFFFF >>> 24 is 0 and is counted, while an opaque 0xFF2060C0 >>> 24 is 255 and is not.
     */
    private static int cleared(Bitmap bitmap) {
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        return (int) Arrays.stream(pixels).filter(pixel -> pixel >>> 24 == 0).count();
    }

    /** A drag across the middle of the view. */
    private static void drag(View view) {
        // Twelve events at times 0 to 11 ms are sent straight to the view rather than through the
        // window. The x position runs from 25% of the width at i = 0 to 0.25 + 11/22 = 75% at i =
        // 11.
        float y = view.getHeight() / 2f;
        for (int i = 0; i <= 11; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 11 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            view.dispatchTouchEvent(MotionEvent.obtain(0, i, action, view.getWidth() * (0.25f + i / 22f), y, 0));
        }
    }

    @Test
    public void aiRemoverErasesTheImagePickedInMyArtAndPlacesIt() throws Exception {
        // The file sits in the app's files folder so that the Uri built from it below can be
        // opened by My Art.
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "eraser_source.png");
        Bitmap source = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
        // A fully opaque source means any transparent pixel in the placed image can only come from
        // erasing.
        source.eraseColor(0xFF2060C0);
        try (FileOutputStream out = new FileOutputStream(file)) {
            source.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        EditActivity editor = Jobs.openEditor(0).get();
        EditorPageFragment page = Jobs.editorFragment(editor).getCurrentEditorFragment();
        // This is the sticker count before the erased image is added, compared at the end.
        int before = page.stickerView.getAllSticker().size();
        EditorImagesTest.tap(editor.findViewById(R.id.layAIRemover));
        // The editor starts My Art for a result, and started keeps that request so its result can
        // be delivered back to the editor later.
        IntentForResult started = EditorImagesTest.started(editor, MyArtActivityPortrait.class.getName());
        MyArtActivityPortrait myArt = Robolectric.buildActivity(MyArtActivityPortrait.class, started.intent).setup().get();
        EditorImagesTest.tap(myArt.findViewById(R.id.btnAddNew));
        IntentForResult picker = EditorImagesTest.started(myArt, Intent.ACTION_GET_CONTENT);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Delivers the picked file as the picker's result, as if the user chose it.
        shadowOf(myArt).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        Jobs.waitFor(myArt::isFinishing);
        // My Art's own result is forwarded to the editor, which then starts the eraser for a
        // result.
        shadowOf(editor).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(myArt).getResultIntent());
        started = EditorImagesTest.started(editor, EraserActivity.class.getName());
        EraserActivity eraser = Robolectric.buildActivity(EraserActivity.class, started.intent).setup().get();
        Intent guide = shadowOf(eraser).getNextStartedActivity();
        assertEquals("its first start opens the guide", Er_UserGuideActivity.class.getName(), guide.getComponent().getClassName());
        // Skipping here is what marks the guide as seen, which the final assertion depends on.
        Robolectric.buildActivity(Er_UserGuideActivity.class, guide).setup().get().skipButton.performClick();
        EraserFragment canvas = (EraserFragment) eraser.getSupportFragmentManager().findFragmentById(R.id.container);
        // The footer fragment is added to the canvas fragment after setup, so the test waits until
        // it exists.
        Jobs.waitFor(() -> canvas.getChildFragmentManager().findFragmentById(R.id.menu_footer) != null);
        MenuFooterFragment footer = (MenuFooterFragment) canvas.getChildFragmentManager().findFragmentById(R.id.menu_footer);
        ShadowLooper.idleMainLooper();
        View menu = footer.getChildFragmentManager().findFragmentById(R.id.eraser_menu_container).getView();
        ((SeekBar) menu.findViewById(R.id.seekbar_offset)).setProgress(0);
        ((SeekBar) menu.findViewById(R.id.seekbar_size)).setProgress(10);
        // Offset is now 0 and size is 10, so the strokes land under the finger and are thin;
        // nothing has been erased yet.
        assertEquals(0, cleared(canvas.maskBitmap));
        // Opens the size panel and closes it again; the assertion checks that the main tools
        // reappear.
        menu.findViewById(R.id.layRightMain).performClick();
        menu.findViewById(R.id.layCloseRight).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue("closing the size panel brings the menu's tools back", menu.findViewById(R.id.layRightMain).isShown());

        drag(canvas.touchImageView);
        int thin = cleared(canvas.maskBitmap);
        assertTrue(thin > 0);
        // The footer button tagged -1 undoes the drag and brings the cleared count back to zero.
        footer.getView().findViewWithTag(-1).performClick();
        assertEquals(0, cleared(canvas.maskBitmap));
        // The button tagged -2 redoes it. The count must match within 10%: with thin at 500,
        // anything from 450 to 550 passes.
        footer.getView().findViewWithTag(-2).performClick();
        assertEquals(thin, cleared(canvas.maskBitmap), thin / 10.0);
        ((SeekBar) menu.findViewById(R.id.seekbar_size)).setProgress(80);
        // At size 80 the wider stroke is drawn on top of the redone thin one, so more pixels
        // clear.
        drag(canvas.touchImageView);
        int wide = cleared(canvas.maskBitmap);
        assertTrue(wide > thin);
        ((SeekBar) menu.findViewById(R.id.seekbar_size)).setProgress(10);
        // With the brush back at 10, a drag using the tool tagged 2 must lower the count, which
        // shows it puts erased pixels back rather than erasing more.
        footer.getView().findViewWithTag(2).performClick();
        drag(canvas.touchImageView);
        assertTrue(cleared(canvas.maskBitmap) < wide);

        // Menu item 1 is Done; clickMenuItem returns true only when the activity handled it.
        assertTrue(shadowOf(eraser).clickMenuItem(1));
        Jobs.waitFor(eraser::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(eraser).getResultCode());
        shadowOf(editor).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(eraser).getResultIntent());
        assertEquals("the erased image is placed on the page", before + 1, page.stickerView.getAllSticker().size());
        Bitmap placed = ((BitmapDrawable) page.current().getDrawable()).getBitmap();
        // The placed image must be partly erased: some transparent pixels, but not all of them.
        assertTrue(cleared(placed) > 0 && cleared(placed) < placed.getWidth() * placed.getHeight());
        shadowOf(editor).clearNextStartedActivities();
        // A new eraser built from the same intent starts nothing, because the guide was already
        // skipped once in this run.
        assertNull("a seen guide is not opened again", shadowOf(Robolectric.buildActivity(EraserActivity.class, started.intent).setup().get()).getNextStartedActivity());
    }

    @Test
    public void guideLeavesOnlyBySkipOrDone() {
        Er_UserGuideActivity guide = Robolectric.buildActivity(Er_UserGuideActivity.class).setup().get();
        // This back press must not finish the guide, which the first assertFalse in the loop
        // checks.
        guide.onBackPressed();
        // Entry 0 stays empty. With N pages the loop clicks next N-1 times, recording pages 1 to
        // N-1, and the checks on entry 6 need at least seven pages.
        Class<?>[] shown = new Class<?>[guide.viewPager.getAdapter().getCount()];
        for (int page = 1; page < shown.length; page++) {
            assertFalse(guide.isFinishing());
            guide.nextButton.performClick();
            ShadowLooper.idleMainLooper();
            shown[page] = guide.pagerAdapter.currentFragment.getClass();
        }
        // The guide pages that the guide hosts.
        assertEquals(UserGuideThreeFragment.class, shown[2]);
        assertEquals(UserGuideFourFragment.class, shown[3]);
        assertEquals(UserGuideSevenFragment.class, shown[6]);
        // On the last page the next button reads as Done, and clicking it finishes the guide.
        assertEquals(guide.getString(R.string.erase_done), guide.nextButton.getText().toString());
        guide.nextButton.performClick();
        assertTrue(guide.isFinishing());

        // A fresh guide is used to show that Skip finishes it from the first page.
        Er_UserGuideActivity skipped = Robolectric.buildActivity(Er_UserGuideActivity.class).setup().get();
        skipped.skipButton.performClick();
        assertTrue(skipped.isFinishing());
    }
}
