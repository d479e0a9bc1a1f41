/*
 * Builds the hue picker's progress drawable once the picker has been laid out and its measured
 * size is known.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.ViewTreeObserver;

import com.optimumbrew.obcolorpicker.ui.view.ObColorPickerHuePicker;

public final class HuePickerLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final ObColorPickerHuePicker picker;
    public final Context context;

    public HuePickerLayoutListener(ObColorPickerHuePicker picker, Context context) {
        this.picker = picker;
        this.context = context;
    }

    @Override
    public final void onGlobalLayout() {
        // The listener removes itself first, so the bitmap is built only on the first layout pass
        // after registration.
        picker.getViewTreeObserver().removeOnGlobalLayoutListener(this);

        // Orientation 1 passes measured width then height to createHueBitmap; any other
        // orientation passes them swapped.
        if (picker.orientation == 1) {
            picker.setProgressDrawable(new BitmapDrawable(context.getResources(), HueGradientFactory.createHueBitmap(picker.getMeasuredWidth(), picker.getMeasuredHeight())));
        } else {
            picker.setProgressDrawable(new BitmapDrawable(context.getResources(), HueGradientFactory.createHueBitmap(picker.getMeasuredHeight(), picker.getMeasuredWidth())));
        }
    }
}
