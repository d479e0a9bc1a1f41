/*
 * Drives one editor adjustment from a seek bar and plus/minus buttons, and forwards each new value
 * to an EditorCallbacks controller. Views are found in onCreateView, listeners are attached in
 * onViewCreated, and both are dropped in onDestroyView; handlers null-check the views. In "Lift"
 * mode any value from 0 up to the bar's maximum is sent. In other modes, values below
 * EditorDefaults.defaultGradientType are raised to it. Creation, and becoming visible while
 * attached, reset the bar and label to EditorDefaults.defaultBrightness.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;

import com.bg.brochuremaker.R;

public class ControlFragment3 extends BaseFragment implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    /**
     * Compared against "Lift" on every change; the empty default counts as a non-Lift mode, so the
     * floor applies.
     */
    public String mode = "";
    public EditorCallbacks controller;
    public TextView valueText;
    public ImageView plusButton;
    public ImageView minusButton;
    /**
     * When set and the default brightness is 50, programmatic changes snap back to that default;
     * any button tap clears it.
     */
    public boolean resetPending = false;
    public AppCompatSeekBar seekBar;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        View controlFragmentView = layoutInflater.inflate(R.layout.control_fragment, viewGroup, false);

        try {
            valueText = controlFragmentView.findViewById(R.id.txtValue);
            plusButton = controlFragmentView.findViewById(R.id.btnPlus);
            minusButton = controlFragmentView.findViewById(R.id.btnMinus);
            seekBar = controlFragmentView.findViewById(R.id.sbControl);

            if (seekBar != null) {
                seekBar.setProgress(EditorDefaults.defaultBrightness);
            }

            if (valueText != null) {
                valueText.setText(String.valueOf(EditorDefaults.defaultBrightness));
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }

        return controlFragmentView;
    }

    @Override
    public void onProgressChanged(final SeekBar seek, int progress, boolean fromUser) {
        if (!fromUser && EditorDefaults.defaultBrightness == 50 && resetPending) {
            if (valueText != null) {
                valueText.setText(String.valueOf(EditorDefaults.defaultBrightness));
            }
            if (seekBar != null) {
                seekBar.setProgress(EditorDefaults.defaultBrightness);
            }
        } else if (mode.equals("Lift")) {
            if (valueText != null) {
                CommonUtils2.showProgress(seek, valueText);
            }

        } else if (valueText != null) {

            // Below the floor, the label shows the floor value rather than the bar's position.
            if (seek.getProgress() >= EditorDefaults.defaultGradientType) {
                CommonUtils2.showProgress(seek, valueText);
            } else {
                valueText.setText(String.valueOf(EditorDefaults.defaultGradientType));
            }
        }

        // Runs after the label update for every change, including the reset branch above, so each
        // change reaches the controller when one is set.
        boolean isLiftMode = mode.equals("Lift");
        if (isLiftMode) {
            if (controller != null && seek != null) {

                // The remaining effect arguments are fixed: 50, two 8.0F values, and the default
                // fill, start and end colors.
                controller.applyEffect(mode, seek.getProgress(), 50, 8.0F, 8.0F, EditorDefaults.defaultFillColor, EditorDefaults.defaultStartColor, EditorDefaults.defaultEndColor);
            }
        } else {
            if (controller != null && seek != null) {

                if (seek.getProgress() >= EditorDefaults.defaultGradientType) {

                    controller.applyEffect(mode, seek.getProgress(), 50, 8.0F, 8.0F, EditorDefaults.defaultFillColor, EditorDefaults.defaultStartColor, EditorDefaults.defaultEndColor);
                } else {
                    // Example: with a floor of 10 and a drag to 4, the bar is moved to 10 and the
                    // controller receives 10, not 4.
                    seek.setProgress(EditorDefaults.defaultGradientType);
                    controller.applyEffect(mode, EditorDefaults.defaultGradientType, 50, 8.0F, 8.0F, EditorDefaults.defaultFillColor, EditorDefaults.defaultStartColor, EditorDefaults.defaultEndColor);
                }


            }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (controller != null) {
            controller.cancel();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (seekBar != null) {
            seekBar.setOnSeekBarChangeListener(this);
        }

        if (minusButton != null) {
            minusButton.setOnClickListener(this);
        }

        if (plusButton != null) {
            plusButton.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View view) {
        boolean isLiftMode = mode.equals("Lift");
        switch (view.getId()) {
            case R.id.btnMinus: {
                resetPending = false;
                // At 0 nothing happens. In Lift mode the bar steps down by one; in other modes it
                // steps down only from the floor or above, and otherwise jumps straight to the
                // floor.
                if (seekBar != null && seekBar.getProgress() != 0) {

                    if (isLiftMode) {
                        CommonUtils2.addProgress(seekBar, -1);
                    } else if (seekBar.getProgress() >= EditorDefaults.defaultGradientType) {
                        CommonUtils2.addProgress(seekBar, -1);
                    } else {
                        seekBar.setProgress(EditorDefaults.defaultGradientType);
                    }

                    onStopTrackingTouch(seekBar);
                }
            }
            break;
            case R.id.btnPlus: {
                resetPending = false;
                // At the bar's maximum the tap is ignored, so no cancel is sent either.
                if (seekBar != null && seekBar.getProgress() != seekBar.getMax()) {
                    CommonUtils2.addProgress(seekBar, 1);
                    onStopTrackingTouch(seekBar);
                }
            }
            break;

        }
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            try {
                int selectedTabPosition = EditorDefaults.selectedGradientIndex;
                // Resets only when the host activity is valid and the fragment is attached, so a
                // hint that arrives before attachment or after teardown changes nothing.
                if (ActivityUtils.isActivityValid(hostActivity) && isAdded()) {
                    if (seekBar != null) {
                        seekBar.setProgress(EditorDefaults.defaultBrightness);
                    }
                    if (valueText != null) {
                        valueText.setText(String.valueOf(EditorDefaults.defaultBrightness));
                    }
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing listeners and references releases the destroyed views; later calls such as
        // setUserVisibleHint find null fields and skip their view updates.
        if (seekBar != null) {
            seekBar.setOnSeekBarChangeListener(null);
            seekBar = null;
        }
        if (minusButton != null) {
            minusButton.setOnClickListener(null);
            minusButton = null;
        }
        if (plusButton != null) {
            plusButton.setOnClickListener(null);
            plusButton = null;
        }
        if (valueText != null) {
            valueText = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }
}
