package unnamed;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

/**
 * A sticker tool panel made of one labelled seek bar. The bar starts from the panel's stored value
 * and hands the value to the editor when the user lets go.
 */
public abstract class StickerSeekFragment extends BaseFragment implements SeekBar.OnSeekBarChangeListener {
    public EditorCallbacks callbacks;
    public SeekBar seekBar;
    public TextView valueText;

    /** The largest value of the bar; the smallest is 0. */
    public abstract int maxValue();

    /** The value the bar shows when the panel opens or is refreshed. */
    public abstract int readValue();

    /** Stores the chosen value and applies it to the selected sticker. */
    public abstract void applyValue(int value);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(inflater.getContext());
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        seekBar = new SeekBar(inflater.getContext());
        seekBar.setMax(maxValue());
        valueText = new TextView(inflater.getContext());
        valueText.setMinEms(3);
        valueText.setGravity(Gravity.CENTER);
        layout.addView(seekBar, new LinearLayout.LayoutParams(0, -2, 1f));
        layout.addView(valueText, new LinearLayout.LayoutParams(-2, -2));
        return layout;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        refreshView();
        seekBar.setOnSeekBarChangeListener(this);
    }

    /** Shows the stored value again, e.g. after another sticker was selected. */
    public void refreshView() {
        if (seekBar != null) {
            seekBar.setProgress(readValue());
            valueText.setText(String.valueOf(seekBar.getProgress()));
        }
    }

    @Override
    public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
        if (valueText != null) {
            valueText.setText(String.valueOf(progress));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar bar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar bar) {
        applyValue(bar.getProgress());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (seekBar != null) {
            seekBar.setOnSeekBarChangeListener(null);
            seekBar = null;
        }
        valueText = null;
    }
}
