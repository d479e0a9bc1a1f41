package com.bg.brochuremaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import unnamed.FontItem;
import unnamed.FormValue;
import unnamed.HeadingFragment;
import unnamed.SvgIcon;

/**
 * The maker's icon picker as the app opens it: HeadingFragment (given its heading fields and
 * values as arguments, the way its host passes them) sets itself as the picker's listener; a tap on
 * a heading's icon opens the picker through HeadingAdapterListener, and the icon picked there comes
 * back to HeadingFragment.onIconSelected, which puts it on that heading. Closing the picker without
 * a pick leaves the heading as it was. Nothing in the build starts the shape crop, colour picker or
 * background remover screens for a result, so they have no test here.
 */
@RunWith(RobolectricTestRunner.class)
public class MakerScreensTest {
    @Test
    public void pickedIconReachesTheHeadingAndCancelLeavesIt() {
        FontItem field = new FontItem();
        field.setKey("logo");
        field.setType("icon");
        field.setCaption("Logo");
        FormValue value = new FormValue();
        value.setKey("logo");
        value.setType("icon");
        ArrayList<FontItem> fields = new ArrayList<>();
        fields.add(field);
        ArrayList<FormValue> values = new ArrayList<>();
        values.add(value);
        Bundle arguments = new Bundle();
        arguments.putSerializable("EXTRA_HEADING_FIELD", fields);
        arguments.putSerializable("EXTRA_HEADING_DATA", values);
        HeadingFragment fragment = new HeadingFragment();
        fragment.setArguments(arguments);
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        ShadowLooper.idleMainLooper();

        openPicker(fragment).dismiss();
        ShadowLooper.idleMainLooper();
        assertNull(fragment.headings.get(0).getIcon());

        AlertDialog picker = openPicker(fragment);
        shadowOf(picker).clickOnItem(2);
        ShadowLooper.idleMainLooper();
        SvgIcon icon = (SvgIcon) fragment.headings.get(0).getIcon();
        assertNotNull(icon);
        assertEquals(3, icon.getId());
        assertEquals(100, icon.getSize());
        assertTrue(icon.getSvg(), icon.getSvg().startsWith("<path d=\"M50 6 L94 90 L6 90 Z\""));
        assertEquals(-1, fragment.selectedIndex);
    }

    /** Lays the heading list out and taps the first heading's icon, as the user does. */
    private static AlertDialog openPicker(HeadingFragment fragment) {
        RecyclerView list = fragment.recyclerView;
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ivIcon).performClick();
        ShadowLooper.idleMainLooper();
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }
}
