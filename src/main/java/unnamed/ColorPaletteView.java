/*
 * Horizontal LinearLayout that is rebuilt from scratch on each setColors call. Each swatch is a
 * plain View with its own click handler.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import java.util.List;

/** A row of colour swatches; a tap reports the swatch's colour to the listener. */
public class ColorPaletteView extends LinearLayout {
    public interface OnColorSelectedListener {
        void onSelected(int color);
    }

    public OnColorSelectedListener listener;

    public ColorPaletteView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    /** Shows one swatch per colour; null entries are skipped. */
    public void setColors(List<Integer> colors) {
        removeAllViews();
        // Squares of 36 dp with an eighth of that as margin: at density 2, tiles are 72 px with 9
        // px on each side.
        int size = (int) (36 * getResources().getDisplayMetrics().density);
        for (Integer color : colors) {
            if (color == null) {
                continue;
            }
            View swatch = new View(getContext());
            swatch.setBackgroundColor(color);
            swatch.setOnClickListener(v -> {
                if (listener != null) {
                    // Each handler keeps the colour of its own loop pass. With no listener set,
                    // taps do nothing.
                    listener.onSelected(color);
                }
            });
            LayoutParams params = new LayoutParams(size, size);
            params.setMargins(size / 8, size / 8, size / 8, size / 8);
            addView(swatch, params);
        }
    }
}
