/*
 * Keeps the editor's scrolling page indicator in step with a ViewPager2. Scroll progress moves the
 * indicator smoothly, and a selection made while the pager is idle resets the dot count and
 * current dot from the adapter and pager. The settled flag, written on scroll-state changes, links
 * the two callbacks.
 */
package unnamed;

import androidx.viewpager2.widget.ViewPager2;

import com.ui.view.scrollingpagerindicator.ScrollingPagerIndicator;

public final class PageIndicatorHandler extends ViewPager2.OnPageChangeCallback {

    public final EditorFragment.PagerListener holder;

    /**
     * Starts true so that a selection before any scroll-state callback still syncs the indicator;
     * it becomes false for any state other than 0, the idle state.
     */
    public boolean settled = true;

    public PageIndicatorHandler(EditorFragment.PagerListener holder) {
        this.holder = holder;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        this.settled = state == 0;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Clamps the offset into 0..1 before passing it on, so -0.2 becomes 0 and 1.3 becomes 1;
        // failures from the indicator are printed, not rethrown.
        if (positionOffset < 0) {
            positionOffset = 0;
        } else if (positionOffset > 1) {
            positionOffset = 1;
        }

        try {

            ScrollingPagerIndicator pageIndicator = this.holder.fragment.pageIndicator;
            if (pageIndicator != null) {
                pageIndicator.updateScroll(positionOffset, position);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPageSelected(int position) {
        // Selections reported mid-scroll are skipped, and the indicator then relies on
        // onPageScrolled.
        if (this.settled) {
            ScrollingPagerIndicator pageIndicator = this.holder.fragment.pageIndicator;
            if (pageIndicator != null) {
                pageIndicator.setDotCount(this.holder.fragment.pagerAdapter.getItemCount());
                this.holder.fragment.pageIndicator.setCurrentPosition(this.holder.fragment.pager.getCurrentItem());
            }
        }
    }
}
