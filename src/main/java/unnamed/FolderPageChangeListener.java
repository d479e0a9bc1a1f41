/*
 * Page-change listener for the design host's pager. Only page selection does work: it updates the
 * folder flag, refreshes the folder UI and closes search.
 */
package unnamed;

import androidx.viewpager2.widget.ViewPager2;

public final class FolderPageChangeListener extends ViewPager2.OnPageChangeCallback {
    public final DesignHostFragment owner;

    public FolderPageChangeListener(DesignHostFragment designHostFragment) {
        this.owner = designHostFragment;
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
        super.onPageScrollStateChanged(state);
    }

    @Override
    public final void onPageScrolled(int position, float f, int i) {
        super.onPageScrolled(position, f, i);
    }

    @Override
    public final void onPageSelected(int position) {
        super.onPageSelected(position);
        DesignHostFragment designHostFragment = this.owner;
        // Page 0 counts as not showing a folder, and every later page counts as showing one.
        designHostFragment.isFolderVisible = position > 0;
        designHostFragment.refreshFolderState();
        String tag = DesignHostFragment.TAG;
        boolean z = this.owner.isSearchVisibleToUser;
        // Search is closed on every page change, even when it was not open.
        this.owner.closeSearch();
    }
}
