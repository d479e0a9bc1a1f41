package unnamed;

import android.os.Handler;

/**
 * Repeats the held step button of SpeedFragment: one step up or down per run, then posts itself again after
 * the fragment's repeat delay until the button is released.
 */
public final class RepeatRunnable5 implements Runnable {
    public final SpeedFragment fragment;

    public RepeatRunnable5(SpeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        if (fragment.lastDirection == fragment.step) {
            fragment.increaseProgress();
        } else if (fragment.lastDirection == 0) {
            fragment.decreaseProgress();
        }
        if (fragment.handler == null) {
            fragment.handler = new Handler();
        }
        if (fragment.repeatRunnable == null) {
            fragment.repeatRunnable = this;
        }
        fragment.handler.postDelayed(fragment.repeatRunnable, fragment.repeatDelay);
    }
}
