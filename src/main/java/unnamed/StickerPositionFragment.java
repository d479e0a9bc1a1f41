package unnamed;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

/** Sticker position panel: moves the sticker to an edge or the centre of the page. */
public class StickerPositionFragment extends BaseFragment {
    public static final String[] LABELS = {"Left", "Center", "Right", "Top", "Bottom"};
    public static final int[] GRAVITIES = {Gravity.LEFT, Gravity.CENTER, Gravity.RIGHT, Gravity.TOP, Gravity.BOTTOM};

    public EditorCallbacks callbacks;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout row = new LinearLayout(inflater.getContext());
        for (int i = 0; i < LABELS.length; i++) {
            final int gravity = GRAVITIES[i];
            Button button = new Button(inflater.getContext());
            button.setText(LABELS[i]);
            button.setAllCaps(false);
            button.setOnClickListener(v -> {
                if (callbacks != null) {
                    callbacks.setGravity(gravity);
                }
            });
            row.addView(button, new LinearLayout.LayoutParams(0, -2, 1f));
        }
        return row;
    }

    /** The buttons hold no state, so there is nothing to re-read. */
    public void refreshView() {
    }
}
