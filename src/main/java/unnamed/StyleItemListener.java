/*
 * Handles picks from a text style list by name. It reads and updates the static defaults imported
 * from EditorDefaults, then passes a full set of text properties to the panel callbacks. Echo,
 * Splice and Neon take the fill color from the copied gradient's colors, else from the label text,
 * else from the selected gradient type; Lift, Glitch and Hollow only update the stored border
 * color. Because these defaults are static, each pick changes the values that later picks start
 * from.
 */
package unnamed;

import static unnamed.EditorDefaults.*;

import android.graphics.Color;

import com.core.constants.ApiConstants;

public final class StyleItemListener implements ItemSelectListener {

    public final TextStylePanel panel;

    public StyleItemListener(TextStylePanel panel) {
        this.panel = panel;
    }

    /**
     * Picks that come with an object instead of a name are ignored.
     */
    @Override
    public void onItemClick(int position, Object obj) {

    }

    @Override
    public void onItemClick(int position, String item) {
        // With no callbacks, nothing happens, and the shared defaults are not changed either.
        if (panel.callbacks != null) {
            int color;
            // Names other than the six cases do nothing, and a null name throws
            // NullPointerException from the string switch.
            switch (item) {
                case "Echo":
                    // The fill source is chosen in priority order: the copied gradient, then
                    // non-empty label text, then the selected gradient type.
                    if (selectedGradientCopy != null) {
                        defaultFillColor = ActivityUtils.colorFromList(selectedGradientCopy.getColorList());
                    } else if (labelText != null && !labelText.isEmpty()) {
                        defaultFillColor = ActivityUtils.colorFromLabel(panel.context, labelText);
                    } else {
                        // Echo compares hex strings where the other cases compare parsed colors.
                        // Either way, a transparent selection keeps the old border color, and the
                        // fill then copies that border color.
                        if (!ActivityUtils.colorToHex(selectedGradientType).equals(ApiConstants.transparentColor))
                            defaultBorderColor = selectedGradientType;
                        defaultFillColor = defaultBorderColor;
                    }

                    // Every style passes size 50 and false; Echo keeps the current default border
                    // width and corner radius.
                    panel.callbacks.setTextProperties(item, 50, defaultBorderWidth, defaultCornerRadius, defaultFillColor, defaultStartColor, defaultEndColor, false);
                    break;
                case "Lift":
                    if (selectedGradientType != Color.parseColor(ApiConstants.transparentColor))
                        defaultBorderColor = selectedGradientType;

                    // Lift uses a fixed width and radius of 8.0 and passes the current fill
                    // unchanged.
                    panel.callbacks.setTextProperties(item, 50, 8.0f, 8.0f, defaultFillColor, defaultStartColor, defaultEndColor, false);
                    break;
                case "Splice":
                    if (selectedGradientCopy != null) {
                        defaultFillColor = ActivityUtils.colorFromList(selectedGradientCopy.getColorList());
                        // Only the passed color is blended with white at 0.4; the stored fill
                        // keeps the unblended value.
                        color=ColorConverter.blendColors(defaultFillColor, Color.WHITE, 0.4f);
                    } else if (labelText != null && !labelText.isEmpty()) {
                        defaultFillColor = ActivityUtils.colorFromLabel(panel.context, labelText);
                        color=ColorConverter.blendColors(defaultFillColor, Color.WHITE, 0.4f);
                    } else {
                        // If the selection is not transparent, it becomes both border and fill. If
                        // it is transparent, the fill is left alone and the passed color is
                        // derived from the existing border color.
                        if (selectedGradientType != Color.parseColor(ApiConstants.transparentColor)) {
                            defaultBorderColor = selectedGradientType;
                            defaultFillColor = defaultBorderColor;
                            color=ActivityUtils.adjustColor(defaultFillColor);
                        }else{
                            color=ActivityUtils.adjustColor(defaultBorderColor);
                        }
                    }

                    panel.callbacks.setTextProperties(item, 50, defaultBorderWidth, defaultCornerRadius, color, defaultStartColor, defaultEndColor, false);
                    break;
                case "Neon":
                    if (selectedGradientCopy != null) {
                        defaultFillColor = ActivityUtils.colorFromList(selectedGradientCopy.getColorList());
                    } else if (labelText != null && !labelText.isEmpty()) {
                        defaultFillColor = ActivityUtils.colorFromLabel(panel.context, labelText);
                    } else {
                        if (selectedGradientType != Color.parseColor(ApiConstants.transparentColor))
                            defaultBorderColor = selectedGradientType;
                        defaultFillColor = defaultBorderColor;
                    }

                    // Same color choice as Echo, but with the fixed 8.0 width and radius used by
                    // Lift.
                    panel.callbacks.setTextProperties(item, 50, 8.0f, 8.0f, defaultFillColor, defaultStartColor, defaultEndColor, false);
                    break;
                case "Glitch":
                    // Glitch and Hollow only update the stored border color and pass the other
                    // defaults unchanged.
                    if (selectedGradientType != Color.parseColor(ApiConstants.transparentColor))
                        defaultBorderColor = selectedGradientType;


                    panel.callbacks.setTextProperties(item, 50, defaultBorderWidth, defaultCornerRadius, defaultFillColor, defaultStartColor, defaultEndColor, false);
                    break;

                case "Hollow":
                    if (selectedGradientType != Color.parseColor(ApiConstants.transparentColor))
                        defaultBorderColor = selectedGradientType;


                    panel.callbacks.setTextProperties(item, 50, defaultBorderWidth, defaultCornerRadius, defaultFillColor, defaultStartColor, defaultEndColor, false);
                    break;
            }
        }
    }

    @Override
    public void onItemChecked(int mode, Boolean isChecked) {
        int stylePosition = TextStylePanel.stylePosition;
        // An empty default font skips the reset; otherwise the text gets an empty name, fixed 8.0
        // width and radius, and a black fill.
        if (panel.callbacks != null && !defaultFont.equals("")) {
            panel.callbacks.setTextProperties("", 50, 8.0f, 8.0f, Color.BLACK, defaultStartColor, defaultEndColor, false);
        }
    }
}
