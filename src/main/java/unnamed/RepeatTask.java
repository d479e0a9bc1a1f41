package unnamed;

import android.os.Handler;

/**
 * Repeats the held step button of ControlFragment2: one step up or down per run, then posts itself again after
 * the fragment's repeat delay until the button is released.
 */
public final class RepeatTask implements Runnable {
    public final ControlFragment2 fragment;

    public RepeatTask(ControlFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        if (fragment.pendingStep == fragment.step) {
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
