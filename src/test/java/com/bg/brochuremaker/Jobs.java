package com.bg.brochuremaker;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.ui.activity.BaseFragmentActivity;
import com.ui.activity.BusinessCardMainActivity;
import com.ui.activity.CSPurchaseAppActivity;
import com.ui.activity.EditActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import unnamed.AppPreferences;
import unnamed.EditorFragment;

/** The routes the job tests share: waiting on the API server, and a template opened in the editor. */
final class Jobs {
    private Jobs() {
    }

    /** Idles the main looper (and its clock) until done holds, for at most ten seconds. */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
    }

    /**
     * Opens the main screen's template at the given position in the editor, the way a paying user
     * does: the store stand-in holds an ad-free purchase (test code only; the caller clears
     * BillingClient.heldPurchases after the test), the purchase screen's own query makes the user
     * ad-free, and the template's click starts EditActivity, which is returned once its pages show.
     */
    static ActivityController<EditActivity> openEditor(int position) throws Exception {
        BusinessCardMainActivity main = Robolectric.buildActivity(BusinessCardMainActivity.class).setup().get();
        BillingClient.heldPurchases.add(new Purchase("{\"orderId\":\"GPA.test\",\"productId\":\""
                + main.getString(R.string.ACTIVE_PURCHASE_ID_AD_FREE)
                + "\",\"purchaseState\":0,\"purchaseToken\":\"test-token\",\"acknowledged\":true}", "test-signature"));
        RecyclerView templates = main.findViewById(R.id.listAllImgByCat);
        waitFor(() -> templates.getAdapter().getItemCount() > position);
        if (!AppPreferences.getInstance().isPurchasedAdFree()) {
            click(templates, position);
            Intent purchaseScreen = shadowOf(main).getNextStartedActivity();
            ActivityController<CSPurchaseAppActivity> purchase =
                    Robolectric.buildActivity(CSPurchaseAppActivity.class, purchaseScreen).setup();
            waitFor(() -> AppPreferences.getInstance().isPurchasedAdFree());
            purchase.pause().stop().destroy();
        }
        click(templates, position);
        ShadowLooper.idleMainLooper();
        ActivityController<EditActivity> editor =
                Robolectric.buildActivity(EditActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        waitFor(() -> {
            ViewPager2 pager = editor.get().findViewById(R.id.editorViewpager);
            return pager != null && pager.getAdapter() != null && pager.getAdapter().getItemCount() > 0;
        });
        waitFor(() -> editorFragment(editor.get()).getCurrentEditorFragment() != null && editorFragment(editor.get()).getCurrentEditorFragment().pagePlaced);
        return editor;
    }

    /** Lays the list out on a phone-sized screen and clicks the row at the given position. */
    static void click(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /**
     * A finger on the window at the point (x, y) of view, moved dx to the right in steps and lifted:
     * a tap when dx is 0. The window hands the touch down its views as the app's touch handling does.
     */
    static void touch(View view, float x, float y, float dx) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        View root = view.getRootView();
        long now = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, at[0] + x, at[1] + y, 0));
        for (int i = 1; i <= 7; i++) {
            root.dispatchTouchEvent(MotionEvent.obtain(now, now + i * 10, MotionEvent.ACTION_MOVE, at[0] + x + dx * i / 7, at[1] + y, 0));
        }
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 80, MotionEvent.ACTION_UP, at[0] + x + dx, at[1] + y, 0));
        ShadowLooper.idleMainLooper();
    }

    /** Taps the middle of the page's sticker. */
    static void tap(com.ui.view.sticker.StickerView canvas, unnamed.Sticker sticker) {
        float[] p = sticker.getMappedBoundPoints();
        touch(canvas, (p[0] + p[6]) / 2f, (p[1] + p[7]) / 2f, 0);
    }

    /** The settings screen (fragment host screen 1) that the editor's settings button starts. */
    static BaseFragmentActivity settings(EditActivity editor) {
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // the editor ignores a tap within 500 ms of its last
        editorFragment(editor).btnSetting.performClick();
        return next(editor, 1);
    }

    /** The fragment host that the activity started last, which asked for the given screen. */
    static BaseFragmentActivity next(Activity from, int screen) {
        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(screen, started.getIntExtra("EXTRA_FRAGMENT_SIGNUP", 0));
        return Robolectric.buildActivity(BaseFragmentActivity.class, started).setup().get();
    }

    /** How many pixels of the bitmap's box (left, top, right, bottom) have about the given colour. */
    static int pixels(Bitmap bitmap, float left, float top, float right, float bottom, int color) {
        int count = 0;
        for (int y = Math.max(0, (int) top); y < Math.min(bitmap.getHeight(), bottom); y++) {
            for (int x = Math.max(0, (int) left); x < Math.min(bitmap.getWidth(), right); x++) {
                int c = bitmap.getPixel(x, y);
                if (Math.abs(Color.red(c) - Color.red(color)) + Math.abs(Color.green(c) - Color.green(color)) + Math.abs(Color.blue(c) - Color.blue(color)) < 60) {
                    count++;
                }
            }
        }
        return count;
    }

    /**
     * Whether the view is drawn on its window as it stands a second later (what slides in or out
     * has moved): nearly every opaque pixel of the view's own picture is there, in its box.
     */
    static boolean drawn(View view) {
        View root = view.getRootView();
        Bitmap screen = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(screen)); // starts what animates
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        screen.eraseColor(Color.TRANSPARENT);
        root.draw(new Canvas(screen));
        if (!view.isShown() || view.getWidth() == 0 || view.getHeight() == 0) {
            return false;
        }
        Bitmap own = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(own));
        int[] at = new int[2];
        view.getLocationInWindow(at);
        int opaque = 0;
        int same = 0;
        for (int y = 0; y < own.getHeight(); y++) {
            for (int x = 0; x < own.getWidth(); x++) {
                if (Color.alpha(own.getPixel(x, y)) == 255) {
                    opaque++;
                    int sx = at[0] + x;
                    int sy = at[1] + y;
                    same += sx >= 0 && sy >= 0 && sx < screen.getWidth() && sy < screen.getHeight() && screen.getPixel(sx, sy) == own.getPixel(x, y) ? 1 : 0;
                }
            }
        }
        return opaque > 0 && same > opaque * 0.9;
    }

    /** The editor fragment that EditActivity hosts. */
    static EditorFragment editorFragment(EditActivity editor) {
        return (EditorFragment) editor.getSupportFragmentManager().findFragmentById(editor.containerId);
    }
}
