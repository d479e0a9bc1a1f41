package unnamed;

import com.google.android.material.slider.Slider;

/**
 * Forwards a value change to a Slider listener.
 */
public final class SliderListenerHelper {
    /**
     * The slider must be a Slider, or the cast throws ClassCastException.
     */
    public static void dispatchValueChange(Slider.OnChangeListener listener, Object slider, float value, boolean fromUser) {
        listener.onValueChange((Slider) slider, value, fromUser);
    }
}
