/*
 * Handles the JPEG, dimension and high-quality tabs of the export dialog, debounced to one
 * accepted click per 500 ms. Each branch sets one value on the fragment, calls applyTextStyle and
 * then selects a tab.
 */
package unnamed;

import android.os.SystemClock;
import android.view.View;

/**
 * Export dialog tabs: 0 picks the JPEG format, 1 the original dimension, 2 the high PDF quality.
 * Each reselects the tab of the current format.
 */
public final class ExportOptionListener implements View.OnClickListener {
    public final int clickType;
    public final EditorFragment fragment;
    public final View view;
    private long lastClickTime;

    public ExportOptionListener(EditorFragment fragment, View view, int clickType) {
        this.clickType = clickType;
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public void onClick(View clicked) {
        // lastClickTime starts at 0, so the first click always passes; later ones within 500 ms
        // are dropped.
        if (SystemClock.elapsedRealtime() - lastClickTime <= 500L || view == null) {
            return;
        }
        lastClickTime = SystemClock.elapsedRealtime();
        switch (clickType) {
            case 0:
                fragment.selectedFormat = 1;
                fragment.applyTextStyle();
                fragment.selectJpegTab();
                break;
            case 1:
                fragment.selectedDimension = 1;
                fragment.applyTextStyle();
                // Picking the dimension keeps the format's own tab selected: format 1 reselects
                // JPEG and 2 reselects PNG; any other format selects no tab.
                if (fragment.selectedFormat == 1) {
                    fragment.selectJpegTab();
                } else if (fragment.selectedFormat == 2) {
                    fragment.selectPngTab();
                }
                break;
            // Any clickType other than 0 or 1 sets the high PDF quality.
            default:
                fragment.highQualityValue = 1;
                fragment.applyTextStyle();
                fragment.selectPdfTab();
                break;
        }
    }
}
