/*
 * Follows one sticker from the catalogue to the canvas. The sticker button's start-for-result is
 * replayed into StickerActivityPortrait, and the pick comes back through receiveResult. The
 * editor's StickerView on the current page then holds the new sticker. Touch events built by touch
 * go straight to that view. Each step is checked twice: through the sticker's mapped bound points,
 * and by drawing the view into a bitmap and reading a pixel. The panel that a tap opens handles
 * the recolour and lock steps.
 */
package com.bg.brochuremaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;

import androidx.viewpager2.widget.ViewPager2;

import com.android.billingclient.api.BillingClient;
import com.ui.activity.EditActivity;
import com.ui.editor.sticker.sticker_catlog.StickerActivityPortrait;
import com.ui.view.sticker.StickerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import unnamed.*;

/**
 * Stickers: the editor's sticker button opens the catalogue (a search page, then one tab per
 * catalogue from the API server); a tapped sticker comes back to the editor, which puts it on the
 * page selected. It is dragged sideways (the pager stays), pinched larger and recoloured from the
 * panel that a tap on it opens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StickersTest {
    @After
    public void emptyStore() {
        BillingClient.heldPurchases.clear();
    }

    @Test
    public void stickerFromTheCatalogueIsAddedMovedScaledAndRecoloured() throws Exception {
        EditActivity activity = Jobs.openEditor(2).get();
        EditorFragment editor = Jobs.editorFragment(activity);
        StickerView canvas = editor.getCurrentEditorFragment().stickerView;
        // Taking the count first lets the test expect the new sticker at index before, at the end
        // of the list.
        int before = canvas.getAllSticker().size();
        activity.findViewById(R.id.btnSticker).performClick();
        ShadowActivity.IntentForResult opened = shadowOf(activity).getNextStartedActivityForResult();
        StickerActivityPortrait catalogue = Robolectric.buildActivity(StickerActivityPortrait.class, opened.intent).setup().get();
        StickerMainFragment main = (StickerMainFragment) catalogue.getSupportFragmentManager().findFragmentByTag(StickerMainFragment.class.getName());
        // More than one tab means at least one server catalogue has loaded beside the search page
        // at position 0.
        Jobs.waitFor(() -> main.tabLayout.getTabCount() > 1);
        assertTrue(main.pagerAdapter.getItem(0) instanceof EditorSearchFragment);
        assertEquals("Red Graphics", main.tabLayout.getTabAt(1).getText().toString().trim());
        StickerListFragment list = (StickerListFragment) main.pagerAdapter.getItem(1);
        Jobs.waitFor(() -> list.adapter != null && list.adapter.getItemCount() > 0);
        Jobs.click(list.recyclerView, 0);
        Intent picked = shadowOf(catalogue).getResultIntent();
        // A tap on a sticker finishes the catalogue at once, and the result intent carries
        // img_path.
        assertTrue(catalogue.isFinishing());
        assertTrue(picked.getStringExtra("img_path").endsWith("gr_red_circle.png"));

        shadowOf(activity).receiveResult(opened.intent, Activity.RESULT_OK, picked);
        // The sticker is added after the result arrives, not during receiveResult, so the test
        // polls.
        Jobs.waitFor(() -> canvas.getAllSticker().size() > before);
        Sticker sticker = canvas.getCurrentSticker();
        assertSame(sticker, canvas.getAllSticker().get(before));
        float[] start = sticker.getMappedBoundPoints();
        // The centre is the midpoint of the first and fourth x,y pairs. For example, (100,200) and
        // (300,400) give (200,300).
        float x = (start[0] + start[6]) / 2f;
        float y = (start[1] + start[7]) / 2f;
        ViewPager2 pager = activity.findViewById(R.id.editorViewpager);
        Jobs.touch(canvas, x, y, 70);
        assertEquals("a sideways drag moves the sticker", start[0] + 70, sticker.getMappedBoundPoints()[0], 0.5f);
        assertEquals(start[1], sticker.getMappedBoundPoints()[1], 0.5f);
        // The x moves by 70 while y and the pager's page stay put, so the StickerView, not the
        // pager, took the horizontal drag.
        assertEquals("and leaves the page where it is", 0, pager.getCurrentItem());
        Bitmap drawn = Bitmap.createBitmap(canvas.getWidth(), canvas.getHeight(), Bitmap.Config.ARGB_8888);
        canvas.draw(new Canvas(drawn));
        int pixel = drawn.getPixel(Math.round(x + 70), Math.round(y));
        // The picked image is a red circle, so a strongly red pixel at the moved centre shows the
        // sticker is drawn there.
        assertTrue("drawn where it was dragged", Color.red(pixel) > 200 && Color.green(pixel) < 100);

        float width = sticker.getCurrentWidth();
        // ORing in 1 shifted into the pointer-index bits marks the finger at index 1 as the one
        // going down.
        int secondDown = MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT);
        // The first finger stays at x+60 through the gesture, so nothing drags. The two fingers
        // start at x+60 and x+80, 20 apart, then move to x+50 and x+90, 40 apart. Doubling the
        // spread doubles the width; CANCEL ends the gesture.
        canvas.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 1, x + 60, y, 0));
        canvas.dispatchTouchEvent(touch(secondDown, 2, x + 70, y, 10));
        canvas.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 2, x + 70, y, 20));
        canvas.dispatchTouchEvent(touch(MotionEvent.ACTION_CANCEL, 2, x + 70, y, 20));
        assertEquals(2 * width, sticker.getCurrentWidth(), 1f);

        Jobs.tap(canvas, sticker);
        StickerEditFragment panel = (StickerEditFragment) activity.getSupportFragmentManager().findFragmentByTag(StickerEditFragment.class.getName());
        // Position 8 in the panel's tab list is the tab whose click adds StickerColorFragment.
        // Idling the looper commits that fragment.
        Jobs.click(panel.tabRecycler, 8);
        ShadowLooper.idleMainLooper();
        StickerColorFragment colours = (StickerColorFragment) panel.getChildFragmentManager().findFragmentByTag(StickerColorFragment.class.getName());
        ((ViewGroup) ((ViewGroup) colours.getView()).getChildAt(0)).getChildAt(3).performClick();
        // The fourth swatch in the fragment's first row gives red, and both the change flag and
        // the stored colour must show it.
        assertTrue(sticker.isStickerColorChange());
        assertEquals(Color.RED, sticker.getColor());

        // Locked from the panel's edit tab, it stays put when a second finger comes and goes and the
        // first one moves on by the sticker's width.
        Jobs.click(panel.tabRecycler, 0);
        // Idling commits the edit tab's fragment before its lock button is clicked.
        ShadowLooper.idleMainLooper();
        ((ViewGroup) ((ViewGroup) panel.subMainStickerFragment2.getView()).getChildAt(0)).getChildAt(1).performClick();
        float[] locked = sticker.getMappedBoundPoints();
        float lx = (locked[0] + locked[6]) / 2f;
        float ly = (locked[1] + locked[7]) / 2f;
        // Moving by a full width would carry an unlocked sticker clear of its old centre.
        float step = sticker.getCurrentWidth();
        int secondUp = MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT);
        canvas.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 1, lx, ly, 0));
        // With a spread of 10 around lx+10, the fingers are at lx and lx+20. Finger 0 stays on the
        // centre, and only the second finger comes and goes.
        canvas.dispatchTouchEvent(touch(secondDown, 2, lx + 10, ly, 10));
        canvas.dispatchTouchEvent(touch(secondUp, 2, lx + 10, ly, 10));
        canvas.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 1, lx + step, ly, 0));
        canvas.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 1, lx + step, ly, 0));
        // An unchanged first corner after the move shows the lock held.
        assertEquals(locked[0], sticker.getMappedBoundPoints()[0], 0.5f);
        // The bitmap is reused, so erasing it keeps the earlier red pixels from passing the check.
        drawn.eraseColor(Color.TRANSPARENT);
        canvas.draw(new Canvas(drawn));
        pixel = drawn.getPixel(Math.round(lx), Math.round(ly));
        assertTrue("still drawn where it was locked", Color.red(pixel) > 200 && Color.green(pixel) < 100);
    }

    /** count fingers at (x - spread, y) and (x + spread, y); one finger at (x, y) when count is 1. */
    private static MotionEvent touch(int action, int count, float x, float y, float spread) {
        MotionEvent.PointerProperties[] ids = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] at = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            ids[i] = new MotionEvent.PointerProperties();
            ids[i].id = i;
            at[i] = new MotionEvent.PointerCoords();
            // With count 2, x = 100 and spread = 10, the fingers sit at 90 and 110; pointer ids
            // run from 0.
            at[i].x = count == 1 ? x : x + (i == 0 ? -spread : spread);
            at[i].y = y;
        }
        long now = SystemClock.uptimeMillis();
        // Down time and event time are the same instant. The two 1f values are the x and y
        // precision, and meta state, buttons, device, edge flags, source and flags are all 0.
        return MotionEvent.obtain(now, now, action, count, ids, at, 0, 0, 1f, 1f, 0, 0, 0, 0);
    }
}
