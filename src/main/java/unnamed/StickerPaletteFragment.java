package unnamed;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

/**
 * A sticker tool panel made of a row of colour swatches; a tap applies that colour to the
 * selected sticker.
 */
public abstract class StickerPaletteFragment extends BaseFragment {
    public static final int[] COLORS = {
            Color.BLACK, Color.WHITE, Color.GRAY, Color.RED, 0xFFFF9800, Color.YELLOW,
            0xFF4CAF50, Color.CYAN, 0xFF2196F3, 0xFF3F51B5, 0xFF9C27B0, Color.MAGENTA
    };

    public EditorCallbacks callbacks;

    /** Stores the colour and applies it to the selected sticker. */
    public abstract void applyColor(int color);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        HorizontalScrollView scroll = new HorizontalScrollView(inflater.getContext());
        LinearLayout row = new LinearLayout(inflater.getContext());
        int size = (int) (40 * inflater.getContext().getResources().getDisplayMetrics().density);
        for (int color : COLORS) {
            View swatch = new View(inflater.getContext());
            swatch.setBackgroundColor(color);
            swatch.setOnClickListener(v -> applyColor(color));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.setMargins(size / 8, size / 8, size / 8, size / 8);
            row.addView(swatch, params);
        }
        scroll.addView(row);
        return scroll;
    }

    /** The swatches are fixed, so there is nothing to re-read. */
    public void refreshView() {
    }
}
