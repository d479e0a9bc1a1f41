package com.bg.brochuremaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import android.os.Looper;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.ui.activity.BusinessCardMainActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import unnamed.JsonListObj;
import unnamed.SampleImgListFragment;
import unnamed.StickerAdapter2;

/**
 * Browse: the main screen's Home tab is SampleImgListFragment, which asks the API server
 * replacement for ten templates a request. For an unpaid user an ad row (json id -22) stands at
 * index 1 and every sixth row after it; a premium template shows the pro label, a free one not.
 * Scrolling near the end shows a loading row and appends the next page, ads continuing every sixth.
 */
@RunWith(RobolectricTestRunner.class)
public class BrowseTest {
    @Test
    public void pagesTemplatesWithAdRowsAndLoadsNextPageOnScroll() throws Exception {
        BusinessCardMainActivity main = Robolectric.buildActivity(BusinessCardMainActivity.class).setup().get();
        assertTrue(main.currentFragment instanceof SampleImgListFragment);
        SampleImgListFragment home = (SampleImgListFragment) main.currentFragment;
        RecyclerView list = main.findViewById(R.id.listAllImgByCat);
        List<JsonListObj> rows = home.items;
        Jobs.waitFor(() -> rows.size() >= 12);
        // First page: 10 templates and ad rows at 1 and 7.
        assertEquals(12, rows.size());
        assertAds(rows, 12);
        assertTrue(home.adapter.hasNextPage);
        assertEquals(2, home.adapter.nextPage);
        // Laid out and scrolled, the list is near its end and asks for page 2; a loading row
        // (null) is appended while it is fetched.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.scrollBy(0, 1500);
        assertTrue(home.adapter.isLoading);
        for (int i = 0; i < 50 && rows.get(rows.size() - 1) != null; i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        assertEquals(13, rows.size());
        assertNull(rows.get(12));
        Jobs.waitFor(() -> rows.size() >= 24 && rows.get(rows.size() - 1) != null);
        assertEquals(24, rows.size());
        assertAds(rows, 24);
        assertEquals(3, home.adapter.nextPage);
        // A premium template carries the pro label, a free one not.
        for (int i = 0; i < 4; i++) {
            if (rows.get(i).getJsonId() == -22) continue;
            list.scrollToPosition(i);
            list.layout(0, 0, 1080, 1920);
            StickerAdapter2.StickerViewHolder card = (StickerAdapter2.StickerViewHolder) list.findViewHolderForAdapterPosition(i);
            assertEquals(rows.get(i).getIsFree() == 1 ? View.GONE : View.VISIBLE, card.proLabel.getVisibility());
        }
    }

    /** Ads every sixth row from index 1, and distinct templates elsewhere. */
    private static void assertAds(List<JsonListObj> rows, int size) {
        Set<Integer> ids = new HashSet<>();
        for (int i = 0; i < size; i++) {
            int id = rows.get(i).getJsonId();
            if (i % 6 == 1) {
                assertEquals("row " + i, -22, id);
            } else {
                assertNotEquals("row " + i, -22, id);
                assertTrue("row " + i, ids.add(id));
            }
        }
    }
}
