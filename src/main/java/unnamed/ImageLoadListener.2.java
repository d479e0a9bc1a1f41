package unnamed;

import android.graphics.drawable.Drawable;

/**
 * Listener for filter thumbnail loads; neither a loaded image nor a failure needs extra handling.
 */
public final class ImageLoadListener implements ImageRequestListener<Drawable> {
    @Override
    public boolean onResourceReady(Object resource) {
        // Returns false, so the load is not marked as handled here.
        return false;
    }

    @Override
    public void onLoadFailed(LoadError loadError) {

    }
}
