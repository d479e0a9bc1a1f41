/*
 * Puts a 0–360 hue bar above a scrolling colour palette. Moving the bar stores the value in hue
 * and sends it to EditorCallbacks.setHue. Taps on the palette go to a SelectionListener built
 * around this fragment.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import java.util.ArrayList;

/**
 * Sticker hue panel: a hue shift of 0 to 360 degrees, and a palette of colours that hands the
 * picked colour to the editor through SelectionListener.
 */
public class StickerHueFragment extends StickerSeekFragment {
    public int hue = 0;
    /**
     * This list is filled from StickerPaletteFragment.COLORS only while it is empty, so rebuilding
     * the view does not add the colours a second time.
     */
    public ArrayList<Integer> colorList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(inflater.getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        // The seek bar built by the parent class comes first, with the palette below it.
        layout.addView(super.onCreateView(inflater, layout, savedInstanceState));
        if (colorList.isEmpty()) {
            for (int color : StickerPaletteFragment.COLORS) {
                colorList.add(color);
            }
        }
        ColorPaletteView palette = new ColorPaletteView(inflater.getContext());
        palette.setColors(colorList);
        palette.listener = new SelectionListener(this);
        HorizontalScrollView scroll = new HorizontalScrollView(inflater.getContext());
        scroll.addView(palette);
        layout.addView(scroll);
        return layout;
    }

    @Override
    public int maxValue() {
        return 360;
    }

    @Override
    public int readValue() {
        // The bar shows the hue held by this fragment, not a value from EditorDefaults, so it
        // starts at 0 for each new fragment.
        return hue;
    }

    @Override
    public void applyValue(int value) {
        hue = value;
        if (callbacks != null) {
            callbacks.setHue(value);
        }
    }

    /** Shows the stored hue again. */
    public void refreshHue() {
        refreshView();
    }
}
