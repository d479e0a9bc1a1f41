package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

/**
 * Page changes of StickerMainFragment's catalog pager: remembers the chosen tab and shows the
 * search tab's icon and label in the accent colour while the search page (0) is selected.
 */
public final class TabChangeListener extends ViewPager.SimpleOnPageChangeListener {
    public final StickerMainFragment fragment;
    public final ImageView icon;
    public final TextView label;

    public TabChangeListener(StickerMainFragment fragment, ImageView icon, TextView label) {
        this.fragment = fragment;
        this.icon = icon;
        this.label = label;
    }

    @Override
    public void onPageSelected(int position) {
        StickerMainFragment.saveSelectedCatalog(fragment, position);
        SearchTabHighlight.apply(icon, label, position == 0);
    }
}
