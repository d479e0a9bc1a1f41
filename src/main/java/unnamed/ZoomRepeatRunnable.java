package unnamed;

import com.bg.brochuremaker.R;
import com.ui.editor.fragment.EditorPageFragment;
import com.ui.view.zoom_view.ZoomLayout;

/**
 * Does one zoom step per run on the current page. The direction comes from the button id in
 * lastDragPosition. The handler's callbacks are cleared once a limit is reached.
 */
public final class ZoomRepeatRunnable implements Runnable {

    public final EditorFragment fragment;

    public ZoomRepeatRunnable(EditorFragment editorFragment) {
        this.fragment = editorFragment;
    }

    @Override
    public final void run() {
        // When zoom is blocked, the zoom state is synced and cancelled, then the method returns
        // before button alpha and reposting.
        if (fragment.getCurrentEditorFragment() != null
                && fragment.isZoomBlocked()) {
            fragment.getCurrentEditorFragment().prepareZoom();
            fragment.getCurrentEditorFragment().updateZoomState();
            fragment.getCurrentEditorFragment().cancelZoom();
            return;
        } else {
            switch (fragment.lastDragPosition) {
                case R.id.btnCanvasZoomIn:
                    if (fragment.getCurrentEditorFragment() != null) {
                        // Each run moves zoom by 0.003, e.g. 1.000 to 1.003.
                        float PER_STEP_ZOOM = 0.003F;
                        EditorPageFragment editorFragment = fragment.getCurrentEditorFragment();
                        editorFragment.updateZoomState();
                        editorFragment.prepareZoom();
                        ZoomLayout mZoomLayout = editorFragment.zoomLayout;
                        if (mZoomLayout != null) {
                            // A 1 ms duration makes each small step apply almost at once.
                            mZoomLayout.setZoomAnimationDuration(1);
                            float currentZoom = mZoomLayout.getCurrentZoom() + PER_STEP_ZOOM;
                            final float currentMaxZoom = mZoomLayout.maxZoom;
                            // Clamped to maxZoom. At 1.999 with a max of 2.0, 2.002 overshoots, so
                            // the scale is set to 2.0.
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
                    if (fragment.getCurrentEditorFragment() != null) {
                        float PER_STEP_ZOOM = 0.003F;
                        EditorPageFragment editorFragment = fragment.getCurrentEditorFragment();
                        editorFragment.updateZoomState();
                        editorFragment.prepareZoom();
                        ZoomLayout mZoomLayout = editorFragment.zoomLayout;
                        if (mZoomLayout != null) {
                            mZoomLayout.setZoomAnimationDuration(1);
                            float currentZoom = mZoomLayout.getCurrentZoom() - PER_STEP_ZOOM;
                            final float currentMinZoom = mZoomLayout.minZoom;
                            // Clamped to minZoom the same way.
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

        EditorPageFragment editorFragment = fragment
                .getCurrentEditorFragment();

        if (editorFragment != null) {
            if (fragment.btnCanvasZoomIn != null) {
                // getCurrentFragment must be an EditorPageFragment here, or the cast throws. A
                // missing zoom layout counts as zoom 1.0.
                ZoomLayout zoomLayout = ((EditorPageFragment) fragment.getCurrentFragment()).zoomLayout;
                float btnCurrentZoom = (zoomLayout != null ? zoomLayout.getBtnCurrentZoom() : 1.0F);
                // Alpha 128 dims the button at the limit. Alpha 255 is fully opaque.
                int E_ALPHA = (btnCurrentZoom >= fragment.getCurrentEditorFragment().getMaxZoom() ? 128 : 255);
                fragment.btnCanvasZoomIn.setImageAlpha(E_ALPHA);
            }
            if (fragment.btnCanvasZoomOut != null) {
                ZoomLayout zoomLayout = ((EditorPageFragment) fragment.getCurrentFragment()).zoomLayout;
                float btnCurrentZoom = (zoomLayout != null ? zoomLayout.getBtnCurrentZoom() : 1.0F);
                int E_ALPHA = (btnCurrentZoom <= fragment.getCurrentEditorFragment().getMinZoom() ? 128 : 255);
                fragment.btnCanvasZoomOut.setImageAlpha(E_ALPHA);
            }
        }
        if (fragment.handler != null && fragment.exportOptionsHelper != null) {
            // Posted with no delay after every step.
            fragment.handler.postDelayed(fragment.exportOptionsHelper, 0);
        }
        // stop repeating once the zoom limit is reached
        if (fragment.getCurrentEditorFragment() != null) {
            ZoomLayout zoomLayout = ((EditorPageFragment) fragment.getCurrentFragment()).zoomLayout;
            float btnCurrentZoom = (zoomLayout != null ? zoomLayout.getBtnCurrentZoom() : 1.0F);
            if (btnCurrentZoom >= fragment.getCurrentEditorFragment().getMaxZoom()) {
                if (fragment.handler != null) {
                    // removeCallbacksAndMessages(null) drops everything pending on this handler,
                    // including the post just queued above.
                    fragment.handler.removeCallbacksAndMessages(null);
                }
            } else {
                ZoomLayout currentZoomLayout = fragment.getCurrentEditorFragment().zoomLayout;
                float btnCurrentZoom2 = (currentZoomLayout != null ? currentZoomLayout.getBtnCurrentZoom() : 1.0F);
                if (btnCurrentZoom2 <= fragment.getCurrentEditorFragment().getMinZoom()) {
                    if (fragment.handler != null) {
                        fragment.handler.removeCallbacksAndMessages(null);
                    }
                }
            }

        }
    }
}
