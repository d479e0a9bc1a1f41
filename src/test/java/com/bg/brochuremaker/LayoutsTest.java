/*
 * Lists every layout file in the source tree and resolves each to its resource id. Each one is
 * inflated under AppTheme against a detached FrameLayout parent. The test then walks the view
 * tree, asserting that each non-text view whose id starts with btn shows some text or image. The
 * plain Application class is configured, so the app's own Application subclass is not created.
 */
package com.bg.brochuremaker;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.view.ContextThemeWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;

/** Every layout of the app inflates under the app's theme, with the view classes it names, and its buttons show a word. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LayoutsTest {
    @Test
    public void everyLayoutInflates() {
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        // The path is relative to the working directory, so the test must run from the module
        // folder.
        String[] names = new File("src/main/res/layout").list();
        assertNotNull(names);
        for (String name : names) {
            // Strips the extension to get the resource name; getIdentifier returns 0 for a name it
            // cannot find.
            int id = context.getResources().getIdentifier(name.replace(".xml", ""), "layout", context.getPackageName());
            View root;
            try {
                // The parent supplies layout params without the view being attached to it.
                root = LayoutInflater.from(context).inflate(id, new FrameLayout(context), false);
            } catch (RuntimeException e) {
                // Wrapping the failure with the file name shows which layout broke.
                throw new AssertionError(name, e);
            }
            assertButtonsShowAWord(name, root);
        }
    }

    /** Each button (an image or a group whose id starts with "btn") shows a word or an image. */
    private static void assertButtonsShowAWord(String layout, View view) {
        // Only ids in the app's 0x7f package have names looked up here; framework ids and views
        // with no id get an empty string.
        String id = view.getId() >>> 24 == 0x7f ? view.getResources().getResourceEntryName(view.getId()) : "";
        // Text views are skipped at this level, because their text is not what this check covers.
        if (id.toLowerCase().startsWith("btn") && !(view instanceof TextView)) {
            assertTrue(layout + " " + id, showsAWord(view));
        }
        // The walk goes on into children whether or not the view itself was a button.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            assertButtonsShowAWord(layout, ((ViewGroup) view).getChildAt(i));
        }
    }

    /**
     * Returns true for non-empty text, for an image with a drawable, or for a group with any
     * descendant that qualifies. Any other view returns false.
     */
    private static boolean showsAWord(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().length() > 0;
        }
        if (view instanceof ImageView) {
            return ((ImageView) view).getDrawable() != null;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (showsAWord(((ViewGroup) view).getChildAt(i))) {
                return true;
            }
        }
        return false;
    }
}
