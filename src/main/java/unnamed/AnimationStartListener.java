package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Listener of the selection bar's bounce-in in MyUploadsFragment: once the bars are shown, the
 * item whose tap started the selection is scrolled back into view.
 */
public final class AnimationStartListener extends AnimatorListenerAdapter {
    public final MyUploadsFragment fragment;
    public final int position;

    public AnimationStartListener(MyUploadsFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (ActivityUtils.isValidContext(fragment.hostActivity) && fragment.isAdded()
                && fragment.recyclerView != null && position >= 0) {
            fragment.recyclerView.smoothScrollToPosition(position);
        }
    }
}
