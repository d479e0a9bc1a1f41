package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

/** Page changes of BackgroundFragment's pager: the search tab's icon and label show the accent colour while page 0 is selected. */
public final class BackgroundTabChangeListener extends ViewPager.SimpleOnPageChangeListener {
    public final BackgroundFragment fragment;
    public final ImageView icon;
    public final TextView label;

    public BackgroundTabChangeListener(BackgroundFragment fragment, ImageView icon, TextView label) {
        this.fragment = fragment;
        this.icon = icon;
        this.label = label;
    }

    @Override
    public void onPageSelected(int position) {
        SearchTabHighlight.apply(icon, label, position == 0);
    }
}
