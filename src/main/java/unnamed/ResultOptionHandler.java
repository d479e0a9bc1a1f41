/*
 * A long press reuses the tap logic by building a new ResultClickHandler on each call. The
 * isSearchPending guard lives on the activity, so it still blocks a long press that comes right
 * after a tap.
 */
package unnamed;

import com.ui.smartview.activity.SmartViewSearchActivity;

/** A result long-pressed in SmartViewSearchActivity: opened as on a tap. */
public final class ResultOptionHandler implements ItemSelectListener {
    public final SmartViewSearchActivity activity;

    public ResultOptionHandler(SmartViewSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position, Object item) {
        new ResultClickHandler(activity).onItemClick(position, item);
    }

    @Override
    public void onItemClick(int position, String item) {
    }

    @Override
    public void onItemChecked(int position, Boolean checked) {
    }
}
