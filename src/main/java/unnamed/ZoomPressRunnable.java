package unnamed;

import com.bg.brochuremaker.R;
import com.ui.activity.PreviewImageActivity;
import com.ui.view.zoom_view.ZoomLayout;

/**
 * While a zoom button of the preview is held, zooms one small step per run toward the button's
 * direction, dims the button at its limit and posts itself again until the limit is reached.
 */
public final class ZoomPressRunnable implements Runnable {
    public final PreviewImageActivity activity;

    public ZoomPressRunnable(PreviewImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        ZoomLayout zoomLayout = activity.zoomLayout;
        if (zoomLayout == null) {
            return;
        }
        float step = 0.003f;
        zoomLayout.setZoomAnimationDuration(1);
        if (activity.touchedViewId == R.id.btnCanvasZoomIn) {
            zoomLayout.setScale(Math.min(zoomLayout.getCurrentZoom() + step, zoomLayout.getMaxZoom()));
        } else if (activity.touchedViewId == R.id.btnCanvasZoomOut) {
            zoomLayout.setScale(Math.max(zoomLayout.getCurrentZoom() - step, activity.getMinZoomLevel()));
        }
        float zoom = zoomLayout.getCurrentZoom();
        if (activity.zoomInButton != null) {
            activity.zoomInButton.setImageAlpha(zoom >= zoomLayout.getMaxZoom() ? 152 : 255);
        }
        if (activity.zoomOutButton != null) {
            activity.zoomOutButton.setImageAlpha(zoom <= activity.getMinZoomLevel() ? 152 : 255);
        }
        if (activity.handler != null) {
            boolean atLimit = activity.touchedViewId == R.id.btnCanvasZoomIn ? zoom >= zoomLayout.getMaxZoom() : zoom <= activity.getMinZoomLevel();
            if (atLimit) {
                activity.handler.removeCallbacksAndMessages(null);
            } else {
                activity.handler.postDelayed(this, 0);
            }
        }
    }
}
