/*
 * Drives an int-valued progress index with value animators and seeks a whole animator set by a
 * progress fraction. createValueAnimator builds an eased from-to animator, and each of its frames
 * writes the current value into the shared animationState before handing that state on.
 * seekChildAnimations maps a fraction of the inherited total duration onto each child of the
 * inherited animator set, offset by that child's start delay.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;

public final class AnimatorController extends TweenBase {
    /**
     * Shared, mutable state: every update listener created by createValueAnimator writes into this
     * same object.
     */
    public ProgressValue animationState = new ProgressValue();
    
    public AnimatorController(AnimationController.ContextHolder holder) {
        super(holder);
    }
    
    @Override
    public final TweenBase setProgress(final float progress) {
        throw null;
    }
    
    public final ValueAnimator createValueAnimator(final int from, final int to, final long duration) {
        final ValueAnimator animator = ValueAnimator.ofInt(new int[]{from, to});
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public final void onAnimationUpdate(final ValueAnimator valueAnimator) {
                animationState.index = (Integer)valueAnimator.getAnimatedValue();
                if (holder != null) {
                    ((com.rd.a)holder).b(animationState);
                }
            }
        });

        return animator;
    }
    
    public final void seekChildAnimations(final float progress) {
        final Animator animatorSet = super.animatorSet;
        if (animatorSet != null) {
            // Example: progress 0.5 with totalDuration 1000 gives 500 ms; a child with delay 300
            // and duration 400 is set to 200, one with delay 600 clamps to 0, and one with delay 0
            // and duration 300 clamps to 300.
            final long playTime = (long)(progress * super.totalDuration);
            final int size = ((AnimatorSet)super.animatorSet).getChildAnimations().size();
            for (int i = 0; i < size; ++i) {
                // Assumes the set is an AnimatorSet whose children are all ValueAnimators; any
                // other child type throws ClassCastException.
                ValueAnimator valueAnimator = (ValueAnimator)((AnimatorSet)super.animatorSet).getChildAnimations().get(i);
                final long childPlayTime = playTime - valueAnimator.getStartDelay();
                final long childDuration = valueAnimator.getDuration();
                long clampedPlayTime;
                if (childPlayTime > childDuration) {
                    clampedPlayTime = childDuration;
                }
                else {
                    clampedPlayTime = childPlayTime;
                    if (childPlayTime < 0L) {
                        clampedPlayTime = 0L;
                    }
                }
                // the last child is only seeked once its delay has passed
                if ((i != size - 1 || clampedPlayTime > 0L) && valueAnimator.getValues() != null && valueAnimator.getValues().length > 0) {
                    valueAnimator.setCurrentPlayTime(clampedPlayTime);
                }
            }
        }
    }
}
