/*
 * Builds a two-page design in the editor, saves it as images, and follows the share screen's
 * picture into PreviewImageActivity. The test checks that the pager and the thumbnail list each
 * hold both saved, non-empty files. Moving the pager must move the thumbnail selection, and
 * tapping a thumbnail must move the pager back. Holding a zoom button must change the zoom only
 * while it is pressed, and zooming out must stop at getMinZoomLevel.
 */
package com.bg.brochuremaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.android.billingclient.api.BillingClient;
import com.ui.activity.EditActivity;
import com.ui.activity.PreviewImageActivity;
import com.ui.cloud_save.activity.CloudShareImgActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.concurrent.TimeUnit;

/**
 * Preview: the share screen's picture opens the saved pages in PreviewImageActivity, whose pager and
 * thumbnail strip follow each other, and whose zoom buttons zoom while they are held.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PreviewTest {
    @Before
    public void device() {
        ShareJobs.device();
    }

    @After
    public void emptyStore() {
        BillingClient.heldPurchases.clear();
    }

    @Test
    public void previewShowsTheSavedPagesWithThumbnailsAndZoom() throws Exception {
        EditActivity editor = Jobs.openEditor(2).get();
        // The pages are filled asynchronously, so the test waits for both before saving them as
        // images.
        Jobs.waitFor(() -> Jobs.editorFragment(editor).pagerAdapter.getItemCount() == 2);
        CloudShareImgActivity share = Robolectric.buildActivity(CloudShareImgActivity.class, ShareJobs.saveAsImage(editor)).setup().get();
        share.findViewById(R.id.templateView).performClick();
        Intent previewScreen = shadowOf(share).getNextStartedActivity();
        assertEquals(PreviewImageActivity.class.getName(), previewScreen.getComponent().getClassName());
        PreviewImageActivity preview = Robolectric.buildActivity(PreviewImageActivity.class, previewScreen).setup().get();

        assertEquals(2, preview.viewPagerAdapter.getItemCount());
        assertEquals(2, preview.previewAdapter.getItemCount());
        for (int i = 0; i < 2; i++) {
            // Each preview entry's sample image path must name a file that exists with content on
            // disk.
            assertTrue(new File(preview.imagePaths.get(i).getSampleImage()).length() > 0);
        }
        // Passing false jumps without a smooth scroll, so one idle of the looper delivers the page
        // change to the thumbnail adapter.
        preview.viewPager.setCurrentItem(1, false);
        ShadowLooper.idleMainLooper();
        assertEquals(1, preview.previewAdapter.selectedPosition);
        Jobs.click(preview.previewRecycler, 0);
        ShadowLooper.idleMainLooper();
        assertEquals(0, preview.viewPager.getCurrentItem());
        assertEquals(0, preview.previewAdapter.selectedPosition);

        float start = preview.zoomLayout.getCurrentZoom();
        hold(preview.zoomInButton, 200);
        float zoomed = preview.zoomLayout.getCurrentZoom();
        assertTrue(zoomed > start);
        // Advancing time after release with no change in zoom shows that the zoom repeats only
        // while the button is held.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        assertEquals(zoomed, preview.zoomLayout.getCurrentZoom(), 0f); // released: the zoom stays
        // A 5000 ms press is long enough for the repeated zoom-out to reach its floor, which must
        // equal getMinZoomLevel within 0.001.
        hold(preview.zoomOutButton, 5000);
        assertEquals(preview.getMinZoomLevel(), preview.zoomLayout.getCurrentZoom(), 0.001f);
    }

    /** Presses the button, keeps it held for the given time, and lets it go. */
    private static void hold(View button, long millis) {
        // Both events share the down time; the up event's time is now + millis, and in between the
        // looper advances by millis so that repeats posted during the press run. The point (10,
        // 10) lies inside the button.
        long now = SystemClock.uptimeMillis();
        button.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
        button.dispatchTouchEvent(MotionEvent.obtain(now, now + millis, MotionEvent.ACTION_UP, 10, 10, 0));
    }
}
