package unnamed;

import android.os.Handler;

/**
 * Repeats the held step button of OpacityControlFragment: one step up or down per run, then posts itself again after
 * the fragment's repeat delay until the button is released.
 */
public final class RepeatRunnable3 implements Runnable {
    public final OpacityControlFragment fragment;

    public RepeatRunnable3(OpacityControlFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        if (fragment.dir == fragment.increaseDirection) {
            fragment.increase();
        } else if (fragment.dir == 0) {
            fragment.decrease();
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
