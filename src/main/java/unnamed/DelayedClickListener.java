/*
 * Debounced click handler for an editor fragment. Depending on clickType, it sets the fragment's
 * format or dimension selection, reapplies the text style and switches to the matching tab.
 */
package unnamed;

import android.os.SystemClock;
import android.view.View;

public final class DelayedClickListener implements View.OnClickListener {
    public final int clickType;
    public final EditorFragment fragment;
    public final View view;
    /**
     * Time of the last accepted tap, kept per listener. It starts at 0, so the first tap is
     * accepted once the clock reads more than 500 ms.
     */
    private long lastClickTime;

    public DelayedClickListener(EditorFragment fragment, View view, int clickType) {
        this.clickType = clickType;
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public void onClick(View clicked) {
        // clickType 0 selects format 2; any other value sets dimension 2 and keeps the current
        // format.
        switch (clickType) {


            case 0: {

                // A second tap within 500 ms of the last accepted one is ignored.
                if (SystemClock.elapsedRealtime() - lastClickTime > 500L && view!=null) {
                        lastClickTime = SystemClock.elapsedRealtime();
                        fragment.selectedFormat = 2;
                        fragment.applyTextStyle();
                        fragment.selectPngTab();

                }
                break;
            }
            default: {

                // Same 500 ms debounce as above; a null view also blocks the tap.
                if (SystemClock.elapsedRealtime() - lastClickTime > 500L && view!=null) {
                        lastClickTime = SystemClock.elapsedRealtime();
                        fragment.selectedDimension = 2;
                        fragment.applyTextStyle();

                            // The tab follows the stored format: 1 shows the JPEG tab, 2 the PNG
                            // tab, and any other value leaves the tab as it is.
                            if (fragment.selectedFormat == 1) {
                                fragment.selectJpegTab();

                            } else if (fragment.selectedFormat == 2) {
                                fragment.selectPngTab();
                            }


                }
                break;
            }
        }
    }
}
