package unnamed;

import android.app.Activity;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

/**
 * Leaves a 16dp gap between pager pages (the preview screen's, the editor's) while they slide.
 */
public final class PageTransformer implements ViewPager2.PageTransformer {
    public final float gapPx;

    public PageTransformer(Activity activity) {
        this.gapPx = 16 * activity.getResources().getDisplayMetrics().density;
    }

    @Override
    public void transformPage(View page, float position) {
        page.setTranslationX(position * this.gapPx);
    }
}
