/*
 * Animation that drives a SwipeRefreshLayout's progress backwards as time runs forwards.
 */
package unnamed;

import android.view.animation.Animation;
import android.view.animation.Transformation;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class SwipeRefreshAnimation extends Animation {
    public final SwipeRefreshLayout layout;
    public SwipeRefreshAnimation(final SwipeRefreshLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void applyTransformation(final float progress, final Transformation transformation) {
        // Progress 0 gives 1 and progress 0.25 gives 0.75, reaching 0 at the end.
        this.layout.setAnimationProgress(1.0f - progress);
    }
}
