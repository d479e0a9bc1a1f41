package unnamed;

import android.os.Handler;

/**
 * Implements automatic scrolling behavior between the current position and the target position.
 * <p>
 * Behavior:
 * 1. If at the start (position 0), scrolls forward by 1
 * 2. If at target position, scrolls backward by 1
 * 3. Continues scrolling indefinitely with the same delay between steps
 */
public final class RulerAutoScrollTask implements Runnable {
    public final RulerFragment fragment;

    public RulerAutoScrollTask(RulerFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Reposts itself even when neither branch scrolls, for example when position is neither 0 nor
     * the target.
     */
    @Override
    public final void run() {
        // Determine scroll direction based on current position
        if (fragment.position == fragment.targetPosition) {
            // At target position: scroll backward
            if (fragment.view != null && fragment.isAdded() && fragment.valuePicker != null) {
                int currentValue = fragment.valuePicker.getCurrentValue();
                fragment.scrollToValue(currentValue - 1);
            }
        } else if (fragment.position == 0) {
            // At start position: scroll forward
            if (fragment.isAdded() && fragment.valuePicker != null) {
                int currentValue = fragment.valuePicker.getCurrentValue();
                fragment.scrollToValue(currentValue + 1);
            }
        }

        // Schedule next scroll step
        if (fragment.handler == null) {
            fragment.handler = new Handler();
        }
        // Reusing the stored task keeps one instance in the queue, so removing that instance
        // cancels the loop.
        if (fragment.autoScrollTask == null) {
            fragment.autoScrollTask = new RulerAutoScrollTask(fragment);
        }
        fragment.handler.postDelayed(fragment.autoScrollTask, fragment.scrollDelayMillis);
    }
}
