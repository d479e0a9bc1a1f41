package com.bg.brochuremaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ui.activity.BusinessCardMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

import unnamed.SearchHomeFragment;

/**
 * Search from home: the main screen's Search tab shows the popular tags from the API server
 * replacement; tapping a tag that no template carries shows the code's "unable to load" message,
 * a typed keyword fills the result list (the field keeping its width beside the clear button), and an empty keyword goes back to the tags.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchHomeTest {
    @Test
    public void searchesByTagAndKeyword() throws Exception {
        BusinessCardMainActivity main = Robolectric.buildActivity(BusinessCardMainActivity.class).setup().get();
        main.bottomNavigationView.findViewById(2).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(main.currentFragment instanceof SearchHomeFragment);
        View root = main.currentFragment.requireView();
        RecyclerView tags = root.findViewById(R.id.listTag);
        waitFor(main, () -> tags.getAdapter().getItemCount() > 0);

        // The catalogue's only tag for the sticker sub-category, "star", is on no template.
        TextView chip = (TextView) tags.findViewHolderForAdapterPosition(0).itemView;
        chip.performClick();
        TextView keyword = root.findViewById(R.id.searchedTag);
        assertEquals("star", keyword.getText().toString());
        View error = root.findViewById(R.id.errorView);
        waitFor(main, () -> error.getVisibility() == View.VISIBLE);
        assertEquals(main.getString(R.string.err_error_list, main.getString(R.string.app_name)),
                ((TextView) root.findViewById(R.id.labelError)).getText().toString());

        keyword.setText("sale");
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView results = root.findViewById(R.id.listAllImgByCat);
        waitFor(main, () -> results.getAdapter().getItemCount() > 0);
        assertEquals(View.VISIBLE, root.findViewById(R.id.laySearchResult).getVisibility());
        assertEquals(View.GONE, error.getVisibility());
        // While text is typed the clear button stands at the box's end and the field fills the rest.
        View clear = root.findViewById(R.id.btn_clear);
        assertEquals(View.VISIBLE, clear.getVisibility());
        assertEquals(((View) clear.getParent()).getWidth(), clear.getRight());
        assertEquals(clear.getLeft() - root.findViewById(R.id.btnSearch).getRight(), keyword.getWidth());

        keyword.setText("  ");
        root.findViewById(R.id.btnSearch).performClick();
        assertEquals(View.VISIBLE, root.findViewById(R.id.laySearchTag).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.laySearchResult).getVisibility());
    }

    private static void waitFor(BusinessCardMainActivity main, BooleanSupplier done) throws InterruptedException {
        View root = main.getWindow().getDecorView();
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        assertTrue(done.getAsBoolean());
    }
}
