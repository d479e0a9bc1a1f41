package unnamed;

import android.os.Handler;

/**
 * Repeats the held step button of LineSpacingFragment: one step up or down per run, then posts itself again after
 * the fragment's repeat delay until the button is released.
 */
public final class RepeatRunnable4 implements Runnable {
    public final LineSpacingFragment fragment;

    public RepeatRunnable4(LineSpacingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        if (fragment.pendingStep == fragment.plusStep) {
            fragment.stepUp();
        } else if (fragment.pendingStep == 0) {
            fragment.stepDown();
        }
        if (fragment.repeatHandler == null) {
            fragment.repeatHandler = new Handler();
        }
        if (fragment.repeatTask == null) {
            fragment.repeatTask = this;
        }
        fragment.repeatHandler.postDelayed(fragment.repeatTask, fragment.repeatDelay);
    }
}
