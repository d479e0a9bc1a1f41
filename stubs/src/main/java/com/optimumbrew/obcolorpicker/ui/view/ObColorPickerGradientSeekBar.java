// Stands in for the colour picker library's gradient seek bar (com.optimumbrew.obcolorpicker),
// which can't be had: a seek bar over a row of colours that reports the colour under its thumb.
package com.optimumbrew.obcolorpicker.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.SeekBar;

public class ObColorPickerGradientSeekBar extends SeekBar {

    /** Told the position of the thumb and the colour found there. */
    public interface ColorChangeListener {
        void onColorChanged(int position, int color);
    }

    private int[] colors = {Color.BLACK, Color.WHITE};
    private ColorChangeListener colorChangeListener;

    public ObColorPickerGradientSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMax(255);
        setColors(colors);
        setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser && colorChangeListener != null) {
                    colorChangeListener.onColorChanged(progress, colorAt(progress));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    public void setColors(int... colors) {
        this.colors = colors.length == 1 ? new int[]{colors[0], colors[0]} : colors;
        setProgressDrawable(new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, this.colors));
    }

    public void setColorChangeListener(ColorChangeListener listener) {
        colorChangeListener = listener;
    }

    /** The colour of the gradient at the given progress, blended between its two nearest stops. */
    public int colorAt(int progress) {
        float position = (float) progress / getMax() * (colors.length - 1);
        int index = Math.min((int) position, colors.length - 2);
        float fraction = position - index;
        int from = colors[index];
        int to = colors[index + 1];
        return Color.argb(
                Math.round(Color.alpha(from) + (Color.alpha(to) - Color.alpha(from)) * fraction),
                Math.round(Color.red(from) + (Color.red(to) - Color.red(from)) * fraction),
                Math.round(Color.green(from) + (Color.green(to) - Color.green(from)) * fraction),
                Math.round(Color.blue(from) + (Color.blue(to) - Color.blue(from)) * fraction));
    }
}
