/*
 * Each page change moves the thumbnail adapter's selection to the new position and then passes
 * that position to the activity's smoothScrollToPosition.
 */
package unnamed;

import androidx.viewpager2.widget.ViewPager2;

import com.ui.activity.PreviewImageActivity;

/**
 * Keeps the thumbnail strip on the page shown in the preview pager.
 */
public final class PreviewPageChangeCallback extends ViewPager2.OnPageChangeCallback {
    public final PreviewImageActivity activity;

    public PreviewPageChangeCallback(PreviewImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        // Without a thumbnail adapter, only the scroll call runs.
        if (activity.previewAdapter != null) {
            activity.previewAdapter.setSelectedPosition(position);
        }
        activity.smoothScrollToPosition(position);
    }
}
