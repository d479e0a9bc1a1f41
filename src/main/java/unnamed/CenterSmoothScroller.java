/*
 * Smooth scroller for PreviewImageActivity's thumbnail strip that takes its horizontal distance
 * from the activity's calculateCenterOffset instead of the default visible-edge rule.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.ui.activity.PreviewImageActivity;

/**
 * Smooth scroller that stops with the target thumbnail centred in the strip.
 */
public final class CenterSmoothScroller extends LinearSmoothScroller {
    public final PreviewImageActivity activity;
    public final RecyclerView.LayoutManager layoutManager;

    public CenterSmoothScroller(PreviewImageActivity activity, Context context, RecyclerView.LayoutManager layoutManager) {
        super(context);
        this.activity = activity;
        this.layoutManager = layoutManager;
    }

    @Override
    public int calculateDxToMakeVisible(View view, int snapPreference) {
        // The activity's offset is negated to give the scroll distance. snapPreference is ignored,
        // and a new horizontal helper is made from the stored layout manager on each call.
        return -activity.calculateCenterOffset(layoutManager, view, OrientationHelper.createHorizontalHelper(layoutManager));
    }
}
