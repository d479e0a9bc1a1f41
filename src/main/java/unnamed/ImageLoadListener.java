package unnamed;

import android.graphics.drawable.Drawable;

/**
 * Hides the item's loading view once the image either loads or fails.
 */
public final class ImageLoadListener implements ImageRequestListener<Drawable> {
    public final ImageAdapter.ViewHolder holder;

    public ImageLoadListener(final ImageAdapter.ViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final boolean onImageReady(final Drawable drawable) {
        // 8 is View.GONE, so the hidden view also gives up its layout space.
        this.holder.loadingView.setVisibility(8);
        return false;
    }

    @Override
    public final void onImageFailed(final LoadError loadError) {
        this.holder.loadingView.setVisibility(8);
    }

    /**
     * Listener for filter thumbnail loads; neither a loaded image nor a failure needs extra handling.
     */
    @Override
    public boolean onResourceReady(Object resource) {
        // Returns false, so the load is not marked as handled here.
        return false;
    }

    @Override
    public void onLoadFailed(LoadError loadError) {

    }
}
