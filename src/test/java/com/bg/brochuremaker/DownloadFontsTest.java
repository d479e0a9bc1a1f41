package com.bg.brochuremaker;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.optimumbrew.obfontpicker.ui.activity.ObFontMainActivity;
import com.ui.activity.BrandProfileActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import unnamed.DownloadFontFragment;
import unnamed.FontFamily;

/**
 * The font picker's download list, opened from the brand kit's header font: it
 * lists the bundled families less the hidden one, searches, sorts A-Z, Z-A and back, and a chosen
 * style goes back to the brand kit, which shows its name.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadFontsTest {
    @Test
    public void listsSearchesSortsAndReturnsAFont() throws Exception {
        BrandProfileActivity brand = Robolectric.buildActivity(BrandProfileActivity.class).setup().get();
        brand.findViewById(R.id.lay_font_header).performClick();
        Intent open = shadowOf(brand).getNextStartedActivityForResult().intent;
        ObFontMainActivity picker = Robolectric.buildActivity(ObFontMainActivity.class, open).setup().get();
        DownloadFontFragment fonts = (DownloadFontFragment) picker.getSupportFragmentManager().getFragments().get(0);
        Jobs.waitFor(() -> fonts.fontList.size() > 0);
        // The bundled list holds four families; "Sans" is on the bundled hidden list.
        assertEquals(List.of("Roboto", "Chivo", "Open Sans"), names(fonts.fontList));

        fonts.searchInput.setText("OPEN");
        assertEquals(List.of("Open Sans"), names(fonts.fontList));
        assertEquals(View.VISIBLE, fonts.clearSearchButton.getVisibility());
        fonts.clearSearchButton.performClick();
        assertEquals(3, fonts.fontList.size());

        fonts.filterCard.performClick();
        fonts.sortAZView.performClick();
        Jobs.waitFor(() -> "Chivo".equals(names(fonts.fontList).get(0)));
        assertEquals(List.of("Chivo", "Open Sans", "Roboto"), names(fonts.fontList));
        fonts.filterCard.performClick();
        fonts.sortZAView.performClick();
        Jobs.waitFor(() -> "Roboto".equals(names(fonts.fontList).get(0)));
        assertEquals(List.of("Roboto", "Open Sans", "Chivo"), names(fonts.fontList));
        fonts.filterCard.performClick();
        fonts.sortDefaultView.performClick();
        Jobs.waitFor(() -> "Chivo".equals(names(fonts.fontList).get(1)));
        assertEquals(List.of("Roboto", "Chivo", "Open Sans"), names(fonts.fontList));

        // Roboto has two styles: its row opens them, and the bold one goes back to the brand kit.
        RecyclerView list = fonts.recyclerView;
        Jobs.click(list, 0);
        list.getAdapter().notifyDataSetChanged();
        Jobs.click(list, 0);
        ViewGroup styles = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.layExpand);
        styles.getChildAt(1).performClick();
        assertEquals(31122018, shadowOf(picker).getResultCode());
        shadowOf(brand).receiveResult(open, 31122018, shadowOf(picker).getResultIntent());
        assertEquals("Roboto Bold", ((TextView) brand.findViewById(R.id.txt_header_font_name)).getText().toString());
    }

    static List<String> names(List<FontFamily> families) {
        List<String> out = new ArrayList<>();
        families.forEach(f -> out.add(f.getName()));
        return out;
    }
}
