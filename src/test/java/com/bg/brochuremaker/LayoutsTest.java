package com.bg.brochuremaker;

import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.appcompat.view.ContextThemeWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;

/** Every layout of the app inflates under the app's theme, with the view classes it names. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LayoutsTest {
    @Test
    public void everyLayoutInflates() {
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        String[] names = new File("src/main/res/layout").list();
        assertNotNull(names);
        for (String name : names) {
            int id = context.getResources().getIdentifier(name.replace(".xml", ""), "layout", context.getPackageName());
            try {
                assertNotNull(LayoutInflater.from(context).inflate(id, new FrameLayout(context), false));
            } catch (RuntimeException e) {
                throw new AssertionError(name, e);
            }
        }
    }
}
