/*
 * Two Robolectric tests drive the editor's text and sticker panels with real touch events and
 * main-looper time, opening the editor at index 0 through Jobs. Three private helpers carry the
 * shared steps: shown runs pending work and then finds a panel by its class-name tag, control
 * moves the text panel to a tab only when it is not already there, and hold presses a button for
 * one second and reads the bar. Every fragment or view lookup comes after the looper has been
 * idled. Without that, pending fragment transactions would not yet have run.
 */
package com.bg.brochuremaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.android.billingclient.api.BillingClient;
import com.ui.activity.EditActivity;
import com.ui.editor.fragment.EditorPageFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import unnamed.*;

/**
 * The panels that the editor opens for a selected text (tool 3) and a selected sticker (tool 6):
 * each step of their controls goes to the editor, which changes the selected item (the text's
 * size, opacity, line and letter spacing, the sticker's opacity); holding a button repeats the
 * step until it is let go, and no wait dialog is left when it is. A tap on the item opens its
 * panel in the editor's tool frame; the panel's cancel button closes it (an open sub-panel first),
 * and the next tap opens it again with the item's values.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ControlPanelsTest {
    /**
     * heldPurchases is static, so whatever it holds at the end of one test would still be there
     * for the next test in the same process unless it is cleared here.
     */
    @After
    public void emptyStore() {
        BillingClient.heldPurchases.clear();
    }

    @Test
    public void tappedTextOpensItsPanelWhoseControlsResizeFadeAndSpaceIt() throws Exception {
        EditActivity activity = Jobs.openEditor(0).get();
        EditorFragment editor = Jobs.editorFragment(activity);
        EditorPageFragment page = editor.getCurrentEditorFragment();
        // Adds a black text through the editor so the page has a selected text item. Its height
        // before any change is the baseline for the size check below.
        editor.onTextUpdated(false, "Panel text", Color.BLACK, "", null, false, false);
        float startHeight = page.current().getHeight();
        // The tap opens the text panel. shown idles the looper before the lookup, because the
        // fragment transaction is only queued at this point.
        Jobs.tap(page.stickerView, page.current());
        EditorFragment3 panel = shown(activity, EditorFragment3.class);
        ControlFragment2 size = (ControlFragment2) panel.getChildFragmentManager().findFragmentByTag(ControlFragment2.class.getName());
        int start = size.seekBar.getProgress();
        // The size bar starts at the page's textSize, so the bar's progress and the text size
        // share one scale.
        assertEquals(page.textSize, start);
        // Plus is held for one second. A result more than two above the start shows that the press
        // kept stepping rather than counting once.
        int held = hold(activity.findViewById(R.id.btnPlus), size.seekBar);
        assertTrue("holding plus repeats the step", held > start + 2);
        // A further second of looper time after the release. If the progress still moved, the
        // repeat would have outlived the touch.
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        assertEquals("letting go stops the repeat", held, size.seekBar.getProgress());
        assertEquals(held, page.textSize);
        assertTrue("the selected text is drawn larger", page.current().getHeight() > startHeight);

        // control is called twice here. Only the first call clicks the tab, because the second
        // finds selectedTabId already at 2 (position 1 plus one).
        int faded = hold(control(panel, 1, OpacityControlFragment.class).minus, control(panel, 1, OpacityControlFragment.class).seekBar);
        assertTrue("holding minus fades the text", faded < 97);
        assertTrue("no wait dialog is left on screen", ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
        // Opacity is kept on a 0 to 255 scale while the bar runs 0 to 100, with integer division.
        // For example, a bar at 90 gives 90 * 255 / 100 = 229.
        assertEquals(faded * 255 / 100, Math.round(((DrawableSticker) page.current()).getOpacity()));
        float height = page.current().getHeight();
        LineSpacingFragment lines = control(panel, 2, LineSpacingFragment.class);
        // Wider line spacing must make the redrawn text item taller than its height just before.
        hold(lines.plusButton, lines.seekBar);
        assertTrue("the lines are spaced wider", page.current().getHeight() > height);
        float width = page.current().getWidth();
        SpeedFragment letters = control(panel, 3, SpeedFragment.class);
        hold(letters.plusButton, letters.seekBar);
        assertTrue("the letters are spaced wider", page.current().getWidth() > width);
        // Each spacing change redraws the text. That redraw must carry the opacity set earlier
        // over to the new drawing.
        assertEquals("the redrawn text keeps its opacity", faded * 255 / 100, Math.round(((DrawableSticker) page.current()).getOpacity()));

        panel.btnCancel.performClick();
        ShadowLooper.idleMainLooper();
        assertFalse("the panel closes", activity.findViewById(R.id.layoutTextFragment).isShown());
        // The panel is rebuilt on the next tap, so the opacity tab must read the item's stored
        // value, not a starting value.
        Jobs.tap(page.stickerView, page.stickerView.getAllSticker().get(0));
        panel = shown(activity, EditorFragment3.class);
        assertEquals("opened again with the text's opacity", faded, control(panel, 1, OpacityControlFragment.class).seekBar.getProgress());

        panel.btnCancel.performClick();
        ShadowLooper.idleMainLooper();
        // Picks the template's own text by the string that getUrl returns for it. The size bar
        // must then show that item's size, 28, not the size set on the other text.
        Jobs.tap(page.stickerView, page.stickerView.getAllSticker().stream().filter(s -> "Up to 50% off".equals(s.getUrl())).findFirst().get());
        panel = shown(activity, EditorFragment3.class);
        assertEquals("the template's own text opens the panel with its size", 28, control(panel, 0, ControlFragment2.class).seekBar.getProgress());
    }

    /** The panel of the given type, shown in the editor's tool frame. */
    private static <T extends Fragment> T shown(EditActivity activity, Class<T> type) {
        // Runs queued fragment transactions so findFragmentByTag can see a panel added by the tap
        // just before.
        ShadowLooper.idleMainLooper();
        T panel = type.cast(activity.getSupportFragmentManager().findFragmentByTag(type.getName()));
        // Both checks are needed. A fragment can be attached while its frame is hidden or has not
        // been measured, and either case fails here.
        assertTrue("the panel shows", panel.getView().isShown() && panel.getView().getHeight() > 0);
        return panel;
    }

    /** Taps the text panel's tab at position and gives the control it shows. */
    private static <T> T control(EditorFragment3 panel, int position, Class<T> type) {
        // selectedTabId counts from 1 while positions count from 0. The click is skipped when the
        // wanted tab is already selected.
        if (panel.selectedTabId != position + 1) {
            Jobs.click(panel.tabRecycler, position);
            ShadowLooper.idleMainLooper();
        }
        return type.cast(panel.getChildFragmentManager().findFragmentByTag(type.getName()));
    }

    @Test
    public void tappedStickerOpensItsPanelWhoseHeldMinusFadesItAndWhoseSubPanelsClose() throws Exception {
        // The controller is kept so the test can take the activity through pause, stop and destroy
        // at its end.
        ActivityController<EditActivity> left = Jobs.openEditor(0);
        EditActivity activity = left.get();
        EditorFragment editor = Jobs.editorFragment(activity);
        EditorPageFragment page = editor.getCurrentEditorFragment();
        File image = new File(activity.getCacheDir(), "panel-sticker.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            // A blank 64 x 64 PNG written to the cache gives the editor a real file path to load.
            Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Hands the file path to the activity under request code 1712 with the img_path extra, the
        // result from which the editor adds the image to the page.
        shadowOf(activity).callOnActivityResult(1712, Activity.RESULT_OK, new Intent().putExtra("img_path", image.getPath()));
        // The image is added to the page only after the result is handled, so waitFor polls until
        // the page has a current item.
        Jobs.waitFor(() -> page.current() != null);
        DrawableSticker sticker = (DrawableSticker) page.current();
        Jobs.tap(page.stickerView, sticker);
        StickerEditFragment panel = shown(activity, StickerEditFragment.class);
        // The tab at position 9 shows the opacity control, whose bar starts at 100 for a fully
        // opaque sticker.
        Jobs.click(panel.tabRecycler, 9);
        ShadowLooper.idleMainLooper();
        assertEquals(100, panel.controlFragment.seekBar.getProgress());
        int held = hold(panel.controlFragment.minusButton, panel.controlFragment.seekBar);
        assertTrue("holding minus repeats the step", held < 97);
        // Both the sticker's opacity and its drawable's alpha use 0 to 255. A bar at 96 must give
        // 96 * 255 / 100 = 244 in both.
        assertEquals(held * 255 / 100, Math.round(sticker.getOpacity()));
        assertEquals(held * 255 / 100, sticker.getDrawable().getAlpha());

        // Position 6 opens a sub-panel inside layoutEditorTools, on top of the panel's own tabs.
        Jobs.click(panel.tabRecycler, 6);
        ShadowLooper.idleMainLooper();
        assertTrue("the colour sub-panel shows", panel.layoutEditorTools.isShown());
        // With a sub-panel open, menu1 closes only that sub-panel and leaves the sticker panel up.
        panel.menu1.performClick();
        assertFalse("cancel closes the sub-panel", panel.layoutEditorTools.isShown());
        Jobs.click(panel.tabRecycler, 2);
        ShadowLooper.idleMainLooper();
        assertTrue("another sub-panel opens", panel.layoutEditorTools.isShown()
                && panel.getChildFragmentManager().findFragmentByTag(StickerRotationFragment.class.getName()) != null);
        // The first click closes the rotation sub-panel and the second closes the panel itself.
        // One click alone would leave the panel open.
        panel.menu1.performClick();
        panel.menu1.performClick();
        ShadowLooper.idleMainLooper();
        assertFalse("the panel closes", activity.findViewById(R.id.layoutTextFragment).isShown());
        Jobs.tap(page.stickerView, sticker);
        panel = shown(activity, StickerEditFragment.class);
        // The stored json keeps opacity on the bar's 0 to 100 scale, so it must equal the held
        // value exactly.
        assertEquals("opened again with the sticker's opacity", held, panel.json.getOpacity().intValue());
        left.pause().stop().destroy(); // leaving the editor with the panel open
    }

    /** Holds the button down for a second, lets go and gives the bar's progress. */
    private static int hold(View button, android.widget.SeekBar bar) {
        long now = SystemClock.uptimeMillis();
        // Both events share one down time. The up event's time is one second later, matching the
        // looper time that passes between them. The point (10, 10) lies inside the button.
        button.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10f, 10f, 0));
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        button.dispatchTouchEvent(MotionEvent.obtain(now, now + 1000, MotionEvent.ACTION_UP, 10f, 10f, 0));
        // The progress is read right after the release, before any further looper time runs.
        return bar.getProgress();
    }
}
