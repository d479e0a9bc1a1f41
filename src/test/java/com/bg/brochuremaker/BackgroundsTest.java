/*
 * Drives the background flow end to end under Robolectric, which records each started activity
 * instead of running it. A tap on the background button shows a panel fragment, and a tap on that
 * panel starts the catalogue screen for a result. The test builds the catalogue screen from the
 * recorded intent, waits for its pager to fill, picks the first image on the third page, and runs
 * the cropper from its own recorded intent. It then hands each result back by hand with
 * receiveResult: first to the catalogue screen, then to the editor.
 */
package com.bg.brochuremaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.android.billingclient.api.BillingClient;
import com.ui.activity.EditActivity;
import com.ui.editor.background.BackgroundActivityPortrait;
import com.ui.editor.fragment.EditorPageFragment;
import com.yalantis.ucrop.UCropActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowLooper;

import unnamed.BackgroundFragment;
import unnamed.BackgroundListFragment;
import unnamed.BackgroundSearchFragment;
import unnamed.CustomBackgroundFragment;
import unnamed.SampleFragment;

/**
 * The page's background image: the editor's background panel opens the catalogue screen (search page,
 * "Pick Your Own", then one page per catalogue from the API server); a catalogue image, cropped to the
 * page's proportions, comes back to the editor as the page's background.
 */
@RunWith(RobolectricTestRunner.class)
public class BackgroundsTest {
    /**
     * Runs after each test, because heldPurchases is a static list that would otherwise carry a
     * held purchase into the next test.
     */
    @After
    public void emptyStore() {
        BillingClient.heldPurchases.clear();
    }

    @Test
    public void catalogueImageBecomesThePageBackground() throws Exception {
        EditActivity editor = Jobs.openEditor(0).get();
        EditorPageFragment page = Jobs.editorFragment(editor).getCurrentEditorFragment();
        // Keeps the reference itself, because the last assertion checks identity with
        // assertNotSame rather than comparing pictures.
        Object template = page.backgroundImage.getDrawable(); // the template's own background picture

        EditorImagesTest.tap(editor.findViewById(R.id.btnBackgroundImage));
        // Lets the panel's fragment transaction commit on the main looper; before that,
        // findFragmentByTag can still return null.
        ShadowLooper.idleMainLooper();
        Fragment panel = editor.getSupportFragmentManager().findFragmentByTag(SampleFragment.class.getName());
        EditorImagesTest.tap(panel.getView());
        // This recorded request does two jobs: the catalogue screen is built from its intent, and
        // the last receiveResult uses it to route the answer back to the editor.
        IntentForResult started = EditorImagesTest.started(editor, BackgroundActivityPortrait.class.getName());
        BackgroundActivityPortrait screen = Robolectric.buildActivity(BackgroundActivityPortrait.class, started.intent).setup().get();
        BackgroundFragment backgrounds = (BackgroundFragment) screen.getSupportFragmentManager().findFragmentByTag(BackgroundFragment.class.getName());
        // Pages 0 and 1 are the fixed search and custom pages, so a count above two means at least
        // one catalogue page has arrived; with one catalogue the count is 3 and index 2 is that
        // catalogue.
        Jobs.waitFor(() -> backgrounds.pagerAdapter.getCount() > 2);
        assertEquals(BackgroundSearchFragment.class, backgrounds.pagerAdapter.getItem(0).getClass());
        assertEquals(CustomBackgroundFragment.class, backgrounds.pagerAdapter.getItem(1).getClass());

        backgrounds.viewPager.setCurrentItem(2);
        // Idling lets the pager create the page at index 2 before currentFragment is read.
        ShadowLooper.idleMainLooper();
        BackgroundListFragment catalogue = (BackgroundListFragment) backgrounds.pagerAdapter.currentFragment;
        Jobs.waitFor(() -> catalogue.recyclerView.getAdapter() != null && catalogue.recyclerView.getAdapter().getItemCount() > 0);
        // Advances the main looper's clock by one second, so tasks posted with a delay run before
        // the click.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        Jobs.click(catalogue.recyclerView, 0);
        IntentForResult crop = EditorImagesTest.started(screen, UCropActivity.class.getName());
        assertNotNull(crop);
        UCropActivity cropper = Robolectric.buildActivity(UCropActivity.class, crop.intent).setup().get();
        // The cropper finishes on its own; only then do its shadow's result code and result intent
        // hold its answer.
        Jobs.waitFor(cropper::isFinishing);
        shadowOf(screen).receiveResult(crop.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        // The cropper's answer goes to the catalogue screen, which must then set RESULT_OK as its
        // own result for the editor.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());

        shadowOf(editor).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(screen).getResultIntent());
        assertNotNull(page.backgroundImage.getDrawable());
        // Passes only when the image view now holds a different drawable object from the one saved
        // at the start.
        assertNotSame(template, page.backgroundImage.getDrawable());
    }
}
