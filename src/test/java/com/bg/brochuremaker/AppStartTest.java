/*
 * Robolectric test of the start-up path with native graphics. It builds the splash screen,
 * advances the main looper, checks which activity the splash started, then builds that activity
 * with the same intent and waits until its template list has items. It draws each screen to a PNG
 * along the way.
 */
package com.bg.brochuremaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ui.activity.BusinessCardMainActivity;
import com.ui.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

/**
 * The start: SplashActivity, with the real Application class, opens the main screen, whose
 * template list loads its first page from the API server replacement (started by .ci/run). Each
 * screen shown is written as a PNG to target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {
    @Test
    public void splashOpensMainScreen() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Advances the main looper's clock by 11 seconds, so anything the splash posts with a
        // delay within that span runs before the next-activity check.
        ShadowLooper.idleMainLooper(11, TimeUnit.SECONDS);
        writeScreen(splash, "splash");
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(BusinessCardMainActivity.class.getName(), next.getComponent().getClassName());
        BusinessCardMainActivity main = Robolectric.buildActivity(BusinessCardMainActivity.class, next).setup().get();
        RecyclerView templates = main.findViewById(R.id.listAllImgByCat);
        // Polls up to 100 times, 100 ms apart (about 10 s of real time), and stops early once the
        // list has an item. Each pass idles the main looper, so responses delivered from
        // background threads can reach the adapter.
        for (int i = 0; i < 100 && templates.getAdapter().getItemCount() == 0; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        writeScreen(main, "main");
        assertTrue(templates.getAdapter().getItemCount() > 0);
    }

    static void writeScreen(Activity activity, String name) throws IOException {
        View root = activity.getWindow().getDecorView();
        // Lays the whole window out at a fixed 1080 by 1920 px, so every PNG has the same size.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        // Overwrites any earlier PNG of the same name. The quality value 100 has no effect for
        // PNG, which is lossless.
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
