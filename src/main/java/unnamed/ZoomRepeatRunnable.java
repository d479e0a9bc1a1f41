/*
 * Runs one tick of press-and-hold canvas zooming for whichever of two editor hosts built it, and
 * each accessor reads fragment when it is set and fragment2 otherwise. A tick either cancels
 * zooming when the host reports zoom as blocked, or moves the current page's zoom by 0.003 toward
 * the button recorded in lastDragPosition, clamped to the layout's limits. It then dims a button
 * that has reached its limit, posts the host's exportOptionsHelper runnable again with no delay,
 * and clears every pending handler callback once a limit is reached, which also cancels that
 * repost.
 */
package unnamed;

import com.bg.brochuremaker.R;
import com.ui.editor.fragment.EditorPageFragment;
import com.ui.view.zoom_view.ZoomLayout;

public final class ZoomRepeatRunnable implements Runnable {

    public final EditorFragment fragment;

    /** The other editor host, set instead of fragment when EditorFragment2 runs the zoom. */
    public final EditorFragment2 fragment2;

    public ZoomRepeatRunnable(EditorFragment editorFragment) {
        this.fragment = editorFragment;
        this.fragment2 = null;
    }

    public ZoomRepeatRunnable(EditorFragment2 editorFragment2) {
        this.fragment = null;
        this.fragment2 = editorFragment2;
    }

    /**
     * Each constructor sets exactly one host, so when fragment is null these accessors dereference
     * fragment2.
     */
    private EditorPageFragment currentPage() {
        return fragment != null ? fragment.getCurrentEditorFragment() : fragment2.getCurrentEditorFragment();
    }

    private androidx.fragment.app.Fragment currentFragment() {
        return fragment != null ? fragment.getCurrentFragment() : fragment2.getCurrentFragment();
    }

    private android.os.Handler handler() {
        return fragment != null ? fragment.handler : fragment2.handler;
    }

    private Runnable repeater() {
        return fragment != null ? fragment.exportOptionsHelper : fragment2.exportOptionsHelper;
    }

    private android.widget.ImageView zoomIn() {
        return fragment != null ? fragment.btnCanvasZoomIn : fragment2.btnCanvasZoomIn;
    }

    private android.widget.ImageView zoomOut() {
        return fragment != null ? fragment.btnCanvasZoomOut : fragment2.btnCanvasZoomOut;
    }

    private boolean zoomBlocked() {
        return fragment != null ? fragment.isZoomBlocked() : fragment2.isZoomBlocked();
    }

    private int lastDragPosition() {
        return fragment != null ? fragment.lastDragPosition : fragment2.lastDragPosition;
    }

    @Override
    public final void run() {
        // When zoom is blocked, the page's zoom is prepared, updated and cancelled, and the method
        // returns early: the button alpha is left unchanged and nothing is reposted, so repeating
        // stops.
        if (currentPage() != null
                && zoomBlocked()) {
            currentPage().prepareZoom();
            currentPage().updateZoomState();
            currentPage().cancelZoom();
            return;
        } else {
            // lastDragPosition holds a view id; any id other than the two zoom buttons skips the
            // step but still updates the buttons and reposts.
            switch (lastDragPosition()) {
                case R.id.btnCanvasZoomIn:
                    if (currentPage() != null) {
                        float PER_STEP_ZOOM = 0.003F;
                        EditorPageFragment editorFragment = currentPage();
                        editorFragment.updateZoomState();
                        editorFragment.prepareZoom();
                        ZoomLayout mZoomLayout = editorFragment.zoomLayout;
                        if (mZoomLayout != null) {
                            mZoomLayout.setZoomAnimationDuration(1);
                            float currentZoom = mZoomLayout.getCurrentZoom() + PER_STEP_ZOOM;
                            final float currentMaxZoom = mZoomLayout.maxZoom;
                            // Step example: zoom 1.000 with a max of 1.002 gives 1.003, which
                            // exceeds the max, so the scale is set to 1.002 instead.
                            if (currentZoom <= currentMaxZoom) {
                                mZoomLayout.setScale(mZoomLayout.getCurrentZoom() + PER_STEP_ZOOM);
                            } else {
                                mZoomLayout.setScale(currentMaxZoom);
                            }
                        }
                        break;
                    }
                    break;

                case R.id.btnCanvasZoomOut:
                    if (currentPage() != null) {
                        float PER_STEP_ZOOM = 0.003F;
                        EditorPageFragment editorFragment = currentPage();
                        editorFragment.updateZoomState();
                        editorFragment.prepareZoom();
                        ZoomLayout mZoomLayout = editorFragment.zoomLayout;
                        if (mZoomLayout != null) {
                            mZoomLayout.setZoomAnimationDuration(1);
                            float currentZoom = mZoomLayout.getCurrentZoom() - PER_STEP_ZOOM;
                            final float currentMinZoom = mZoomLayout.minZoom;
                            // Zoom-out mirrors this: zoom 1.001 with a min of 1.0 gives 0.998,
                            // which is below the min, so the scale is set to 1.0.
                            if (currentZoom >= currentMinZoom) {
                                mZoomLayout.setScale(mZoomLayout.getCurrentZoom() - PER_STEP_ZOOM);
                            } else {
                                mZoomLayout.setScale(currentMinZoom);
                            }
                        }
                    }
                    break;
            }
        }

        EditorPageFragment editorFragment = currentPage();

        if (editorFragment != null) {
            if (zoomIn() != null) {
                // Assumes the current fragment is an EditorPageFragment; a missing zoom layout
                // counts as zoom 1.0.
                ZoomLayout zoomLayout = ((EditorPageFragment) currentFragment()).zoomLayout;
                float btnCurrentZoom = (zoomLayout != null ? zoomLayout.getBtnCurrentZoom() : 1.0F);
                // Alpha 128 dims the zoom-in button at or above the page's max zoom; 255 shows it
                // fully otherwise.
                int E_ALPHA = (btnCurrentZoom >= currentPage().getMaxZoom() ? 128 : 255);
                zoomIn().setImageAlpha(E_ALPHA);
            }
            if (zoomOut() != null) {
                ZoomLayout zoomLayout = ((EditorPageFragment) currentFragment()).zoomLayout;
                float btnCurrentZoom = (zoomLayout != null ? zoomLayout.getBtnCurrentZoom() : 1.0F);
                // The zoom-out button dims the same way at or below the page's min zoom.
                int E_ALPHA = (btnCurrentZoom <= currentPage().getMinZoom() ? 128 : 255);
                zoomOut().setImageAlpha(E_ALPHA);
            }
        }
        if (handler() != null && repeater() != null) {
            // Reposts with zero delay, so the next tick runs on the next pass of the handler's
            // queue.
            handler().postDelayed(repeater(), 0);
        }
        // stop repeating once the zoom limit is reached
        if (currentPage() != null) {
            ZoomLayout zoomLayout = ((EditorPageFragment) currentFragment()).zoomLayout;
            float btnCurrentZoom = (zoomLayout != null ? zoomLayout.getBtnCurrentZoom() : 1.0F);
            if (btnCurrentZoom >= currentPage().getMaxZoom()) {
                if (handler() != null) {
                    // removeCallbacksAndMessages(null) clears everything queued on this handler,
                    // including the repost made just above.
                    handler().removeCallbacksAndMessages(null);
                }
            } else {
                ZoomLayout currentZoomLayout = currentPage().zoomLayout;
                float btnCurrentZoom2 = (currentZoomLayout != null ? currentZoomLayout.getBtnCurrentZoom() : 1.0F);
                // This min check runs only when the zoom is below the max, and it reads the page's
                // own zoom layout rather than the current fragment's.
                if (btnCurrentZoom2 <= currentPage().getMinZoom()) {
                    if (handler() != null) {
                        handler().removeCallbacksAndMessages(null);
                    }
                }
            }

        }
    }
}
