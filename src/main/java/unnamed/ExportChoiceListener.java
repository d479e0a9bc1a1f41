/*
 * Handles the PDF-side tabs of the export dialog: after a 500 ms debounce it sets the fragment's
 * format or quality value, calls applyTextStyle and reselects the PDF tab.
 */
package unnamed;

import android.os.SystemClock;
import android.view.View;

/** Export dialog tabs: 0 picks the PDF format, 1 the small PDF quality. */
public final class ExportChoiceListener implements View.OnClickListener {
    public final int clickType;
    public final EditorFragment fragment;
    public final View view;
    private long lastClickTime;

    public ExportChoiceListener(EditorFragment fragment, View view, int clickType) {
        this.clickType = clickType;
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public void onClick(View clicked) {
        long now = SystemClock.elapsedRealtime();
        // A click within 500 ms of the last accepted one is dropped, so a double tap applies once.
        if (now - lastClickTime <= 500L || view == null) {
            return;
        }
        lastClickTime = now;
        if (clickType == 0) {
            fragment.selectedFormat = 3;
        } else {
            fragment.highQualityValue = 0;
        }
        fragment.applyTextStyle();
        fragment.selectPdfTab();
    }
}
