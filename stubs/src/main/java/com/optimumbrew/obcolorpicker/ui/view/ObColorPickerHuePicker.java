// Stands in for the colour picker library's hue bar (com.optimumbrew.obcolorpicker), which can't
// be had: a seek bar over the 360 hues; its progress is the hue. orientation 1 is horizontal.
package com.optimumbrew.obcolorpicker.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

public class ObColorPickerHuePicker extends SeekBar {

    public int orientation = 1;

    public ObColorPickerHuePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMax(360);
    }
}
