package unnamed;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.ui.activity.PreviewImageActivity;

/**
 * Leaves a 16dp gap between preview pages while they slide.
 */
public final class PageTransformer implements ViewPager2.PageTransformer {
    public final float gapPx;

    public PageTransformer(PreviewImageActivity activity) {
        this.gapPx = 16 * activity.getResources().getDisplayMetrics().density;
    }

    @Override
    public void transformPage(View page, float position) {
        page.setTranslationX(position * this.gapPx);
    }
}
