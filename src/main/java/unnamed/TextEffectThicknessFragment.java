/*
 * Fragment with a thickness seek bar and two step buttons that report the value to an
 * EditorCallbacks listener. onCreateView sets the bar to defaultContrast before onViewCreated
 * attaches listeners. Each change updates the label and calls applyEffect with progress raised to
 * at least defaultGradientType. onDestroyView drops the views, which is why every handler checks
 * for null.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;

import com.bg.brochuremaker.R;

public class TextEffectThicknessFragment extends BaseFragment implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {
    public ImageView leftButton;
    public ImageView rightButton;
    public EditorCallbacks listener;
    public TextView valueText;
    public AppCompatSeekBar seekBar;
    public String sourceId = "";
    /**
     * Both buttons clear this, and onProgressChanged resets the bar to the default only while it
     * is true.
     */
    public boolean userTouched = false;

    public TextEffectThicknessFragment() {
        int stable = EditorDefaults.stable;
    }

    @Override
    public final void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnControlLeft:
                userTouched = false;
                // A bar at 0 is left alone; otherwise it steps down by one but not below
                // defaultGradientType, so with a floor of 5 a bar at 7 goes to 6 and a bar at 5
                // stays at 5.
                if (seekBar != null && seekBar.getProgress() != 0) {
                    int value = seekBar.getProgress() - 1;
                    seekBar.setProgress(Math.max(value, EditorDefaults.defaultGradientType));
                    // Setting progress in code does not fire stop-tracking, so it is called here
                    // to make a button step request loading the same way a finished drag does.
                    onStopTrackingTouch(seekBar);
                }
                break;
            case R.id.btnControlRight:
                userTouched = false;
                // At the maximum nothing happens; otherwise CommonUtils2.addProgress does the
                // step.
                if (seekBar != null && seekBar.getProgress() != seekBar.getMax()) {
                    CommonUtils2.addProgress(seekBar, 1);
                    onStopTrackingTouch(seekBar);
                }
                break;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.text_effect_thickness, container, false);
        // Any failure while finding or setting the views is printed and swallowed, so the inflated
        // view is still returned.
        try {
            leftButton = view.findViewById(R.id.btnControlLeft);
            rightButton = view.findViewById(R.id.btnControlRight);
            valueText = view.findViewById(R.id.txtValue);
            seekBar = (AppCompatSeekBar) view.findViewById(R.id.sbControlThickness);
            if (seekBar != null) {
                // Listeners are not attached yet, so this initial value runs no onProgressChanged.
                seekBar.setProgress(EditorDefaults.defaultContrast);
            }
            if (valueText != null)
                this.valueText.setText(String.valueOf(EditorDefaults.defaultContrast));
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return view;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        if (leftButton != null) {
            leftButton.setOnClickListener(null);
            leftButton = null;
        }
        if (rightButton != null) {
            rightButton.setOnClickListener(null);
            rightButton = null;
        }
        if (valueText != null) {
            valueText = null;
        }
        if (seekBar != null) {
            seekBar.setOnSeekBarChangeListener(null);
            seekBar = null;
        }
    }

    @Override
    public final void onDetach() {
        super.onDetach();
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        // Resets only when the change is not from the user, defaultContrast equals 50 and
        // userTouched is set; any other change just refreshes the label.
        if (fromUser || EditorDefaults.defaultContrast != 50 || !userTouched) {
            // Update the value label
            if (valueText != null) {
                // Below defaultGradientType the label shows that floor instead of the raw
                // progress.
                if (seekBar.getProgress() >= EditorDefaults.defaultGradientType) {
                    CommonUtils2.showProgress(seekBar, valueText);
                } else {
                    valueText.setText(String.valueOf(EditorDefaults.defaultGradientType));
                }
            }

        } else {
            // Reset to the default value
            if (valueText != null)
                this.valueText.setText(String.valueOf(EditorDefaults.defaultContrast));
            // Uses the field, not the parameter that shadows it, and a changed value here
            // re-enters this method with fromUser false.
            if (this.seekBar != null)
                this.seekBar.setProgress(EditorDefaults.defaultContrast);
        }

        // Render change
        if (listener != null && seekBar != null) {
            // The value sent is clamped from below in the same way as the label; the other
            // arguments are the literal 50 and fixed defaults.
            if (seekBar.getProgress() >= EditorDefaults.defaultGradientType) {
                listener.applyEffect(sourceId, 50,
                        seekBar.getProgress(), EditorDefaults.defaultBorderWidth,
                        EditorDefaults.defaultCornerRadius, EditorDefaults.defaultFillColor, EditorDefaults.defaultStartColor, EditorDefaults.defaultEndColor);
            } else {
                listener.applyEffect(sourceId, 50,
                        EditorDefaults.defaultGradientType, EditorDefaults.defaultBorderWidth,
                        EditorDefaults.defaultCornerRadius, EditorDefaults.defaultFillColor, EditorDefaults.defaultStartColor, EditorDefaults.defaultEndColor);
            }
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        seekBar.getProgress();
        // Nothing happens without a listener.
        if (listener != null) {
            listener.showLoading();
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The buttons get listeners only when both were found.
        if (leftButton != null && rightButton != null) {
            leftButton.setOnClickListener(this);
            rightButton.setOnClickListener(this);
        }
        if (seekBar != null) {
            seekBar.setOnSeekBarChangeListener(this);
        }
    }

    @Override
    public final void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        try {
            // The bar resets only while the fragment is added, but the label resets whenever it
            // exists, and a reset after the listeners are attached goes through onProgressChanged.
            if (isAdded()) {
                if (seekBar != null) {
                    seekBar.setProgress(EditorDefaults.defaultContrast);
                }
            }
            if (valueText != null)
                valueText.setText(String.valueOf(EditorDefaults.defaultContrast));
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

}
