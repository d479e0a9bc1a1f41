/*
 * Shows a row of buttons for five crop shapes. Each button passes its width:height pair to
 * EditorCallbacks.setCrop, with the third argument true only for the free shape.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * Sticker crop panel: crops the sticker image (argument "sticker_path") to a free shape or a fixed
 * aspect ratio.
 */
public class StickerCropFragment extends BaseFragment {
    public static final String[] LABELS = {"Free", "1:1", "4:3", "3:4", "16:9"};
    /**
     * Each pair lines up by index with LABELS. The pair {0, 0} stands for the free shape.
     */
    public static final int[][] RATIOS = {{0, 0}, {1, 1}, {4, 3}, {3, 4}, {16, 9}};

    public EditorCallbacks callbacks;
    public String stickerPath;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Without arguments, or without this key, stickerPath stays null and every button does
            // nothing.
            stickerPath = getArguments().getString("sticker_path");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout row = new LinearLayout(inflater.getContext());
        for (int i = 0; i < LABELS.length; i++) {
            final int[] ratio = RATIOS[i];
            Button button = new Button(inflater.getContext());
            button.setText(LABELS[i]);
            button.setAllCaps(false);
            button.setOnClickListener(v -> {
                if (callbacks != null && stickerPath != null) {
                    // For example, "4:3" calls setCrop(4, 3, false, false), and "Free" calls
                    // setCrop(0, 0, true, false).
                    callbacks.setCrop(ratio[0], ratio[1], ratio[0] == 0, false);
                }
            });
            row.addView(button, new LinearLayout.LayoutParams(0, -2, 1f));
        }
        return row;
    }
}
