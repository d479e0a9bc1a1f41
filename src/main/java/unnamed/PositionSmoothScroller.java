/*
 * Changes only the horizontal distance of LinearSmoothScroller. Once the target view is laid out,
 * the scroller asks calculateDxToMakeVisible for it, and this returns the negated
 * ViewUtils2.distanceToCenter result.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

/** Smooth scroller that stops with the target item centred in a horizontal list. */
public final class PositionSmoothScroller extends LinearSmoothScroller {
    public final RecyclerView.LayoutManager layoutManager;

    public PositionSmoothScroller(Context context, RecyclerView.LayoutManager layoutManager) {
        super(context);
        this.layoutManager = layoutManager;
    }

    @Override
    public int calculateDxToMakeVisible(View view, int snapPreference) {
        // snapPreference is ignored, and a horizontal helper is used whatever the layout manager's
        // orientation.
        return -ViewUtils2.distanceToCenter(layoutManager, view, OrientationHelper.createHorizontalHelper(layoutManager));
    }
}
