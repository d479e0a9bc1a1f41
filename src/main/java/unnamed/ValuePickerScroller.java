/*
 * Repeating task that moves the fragment's zoom ruler one step per run and then reposts itself on
 * the fragment's handler after repeatDelay. It keeps running for as long as it stays scheduled.
 */
package unnamed;

import android.os.Handler;

import com.ui.view.rulerpicker.RulerValuePicker;

public final class ValuePickerScroller implements Runnable {
    public final ZoomControlFragment owner;

    public ValuePickerScroller(ZoomControlFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {

        ZoomControlFragment fragment = owner;
        int i = fragment.direction;
        // A direction equal to zoomInDirection lowers the value by 1, and a direction of 0 raises
        // it by 1. Any other direction changes nothing but still reposts. A missing ruler skips
        // the step.
        if (i == fragment.zoomInDirection) {
            RulerValuePicker rulerValuePicker = fragment.rulerPicker;
            if (rulerValuePicker != null) {
                fragment.setZoomValue(rulerValuePicker.getCurrentValue() - 1);
            }
        } else if (i == 0) {
            RulerValuePicker rulerValuePicker2 = fragment.rulerPicker;
            if (rulerValuePicker2 != null) {
                fragment.setZoomValue(rulerValuePicker2.getCurrentValue() + 1);
            }
        }
        ZoomControlFragment fragment2 = owner;
        // The handler and repeatRunnable are created lazily and stored on the fragment, so later
        // runs reuse them instead of making new ones.
        if (fragment2.handler == null) {
            fragment2.handler = new Handler();
        }
        ZoomControlFragment fragment3 = owner;
        Handler handler = fragment3.handler;
        ZoomControlFragment fragment4 = owner;
        if (fragment4.repeatRunnable == null) {
            fragment4.repeatRunnable = new ValuePickerScroller(this.owner);
        }
        // Keeps stepping the value while the button is held.
        handler.postDelayed(fragment4.repeatRunnable, fragment4.repeatDelay);
    }

}
