/*
 * Forwards a long-press on an object item to a new SearchItemClickListener for the same activity,
 * so it takes the same path as a tap. The String and checked callbacks are left empty.
 */
package unnamed;

import com.ui.smartview.activity.SearchSmartViewActivity;

/** A result long-pressed in SearchSmartViewActivity: opened as on a tap. */
public final class ImageLongClickListener implements ItemSelectListener {
    public final SearchSmartViewActivity activity;

    public ImageLongClickListener(SearchSmartViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position, Object item) {
        // A fresh listener is made for each press, so no state is kept between presses.
        new SearchItemClickListener(activity).onItemClick(position, item);
    }

    @Override
    public void onItemClick(int position, String item) {
    }

    @Override
    public void onItemChecked(int position, Boolean checked) {
    }
}
