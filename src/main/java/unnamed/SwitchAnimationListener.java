/*
 * Swaps panels on an EraserMenuFragment. The right main panel shows while the animation plays; at
 * the end it and divider4 are hidden and the right sub panel appears.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

/**
 * 动画监听
 */
public final class SwitchAnimationListener implements Animation.AnimationListener {
    /**
     * The fragment's views are read at each callback rather than captured at construction.
     */
    public final EraserMenuFragment fragment;

    public SwitchAnimationListener(EraserMenuFragment screenshotFragment) {
        this.fragment = screenshotFragment;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        fragment.rightMainPanel.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        fragment.divider4.setVisibility(View.GONE);
        fragment.rightMainPanel.setVisibility(View.GONE);
        fragment.rightSubPanel.setVisibility(View.VISIBLE);
    }
}
