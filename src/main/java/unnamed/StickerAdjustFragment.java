/*
 * Lets the user pick which of four sticker adjustments the shared seek bar controls, then reads
 * and writes that adjustment's value. Each button sets mode and calls refreshView, so the bar
 * re-reads readValue for the new mode. applyValue stores the moved value in the EditorDefaults
 * field for the current mode and then forwards it to the matching EditorCallbacks setter. The
 * mode-to-field mapping in readValue and applyValue must stay the same, or the bar will show a
 * different value than the one it writes.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * Sticker adjust panel: brightness, contrast, saturation or exposure, 0 to 100 each (50 is
 * unchanged), chosen with the buttons above the bar. The values are kept in the EditorDefaults
 * slots that StickerEditFragment.setData fills from the sticker.
 */
public class StickerAdjustFragment extends StickerSeekFragment {
    /**
     * The index of each label is the mode value stored when its button is tapped.
     */
    public static final String[] MODES = {"Brightness", "Contrast", "Saturation", "Exposure"};
    /**
     * A new panel starts on mode 0, which is brightness.
     */
    public int mode = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(inflater.getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout buttons = new LinearLayout(inflater.getContext());
        for (int i = 0; i < MODES.length; i++) {
            final int index = i;
            Button button = new Button(inflater.getContext());
            button.setText(MODES[i]);
            button.setAllCaps(false);
            button.setOnClickListener(v -> {
                mode = index;
                refreshView();
            });
            // A width of 0 with weight 1 gives the four buttons equal widths across the row.
            buttons.addView(button, new LinearLayout.LayoutParams(0, -2, 1f));
        }
        layout.addView(buttons);
        // The seek bar built by the parent class is placed under the button row, with this layout
        // passed as its container.
        layout.addView(super.onCreateView(inflater, layout, savedInstanceState));
        return layout;
    }

    @Override
    public int maxValue() {
        return 100;
    }

    @Override
    public int readValue() {
        // Mode 1 reads shadowOffsetY, 2 reads glowRadius, 3 reads shadowSpread, and any other mode
        // reads shadowOffsetX. The float values are cut down to whole numbers.
        switch (mode) {
            case 1:
                return (int) EditorDefaults.shadowOffsetY;
            case 2:
                return (int) EditorDefaults.glowRadius;
            case 3:
                return (int) EditorDefaults.shadowSpread;
            default:
                return (int) EditorDefaults.shadowOffsetX;
        }
    }

    @Override
    public void applyValue(int value) {
        // The value is stored before callbacks is checked, so it is kept even with no editor
        // attached and reappears on the next refresh.
        switch (mode) {
            case 1:
                EditorDefaults.shadowOffsetY = value;
                if (callbacks != null) {
                    callbacks.setContrast(value);
                }
                break;
            case 2:
                EditorDefaults.glowRadius = value;
                if (callbacks != null) {
                    callbacks.setSaturation(value);
                }
                break;
            case 3:
                EditorDefaults.shadowSpread = value;
                if (callbacks != null) {
                    callbacks.setExposure(value);
                }
                break;
            default:
                EditorDefaults.shadowOffsetX = value;
                if (callbacks != null) {
                    callbacks.setBrightness(value);
                }
                break;
        }
    }
}
