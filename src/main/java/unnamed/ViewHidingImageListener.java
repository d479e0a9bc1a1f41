package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * Hides the loading view on both success and failure, so either outcome clears the indicator.
 */
public final class ViewHidingImageListener implements RequestListener<Drawable> {
    public final ImageAdapter.ViewHolder holder;

    public ViewHidingImageListener(final ImageAdapter.ViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final boolean onResourceReady(final Drawable resource) {
        // Holders without a loading view are skipped.
        if (this.holder.loadingView != null) {
            this.holder.loadingView.setVisibility(View.GONE);
        }
        return false;
    }

    @Override
    public final void onLoadFailed(final LoadError e) {
        if (this.holder.loadingView != null) {
            this.holder.loadingView.setVisibility(View.GONE);
        }
    }
}
