package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * Hides the row's loading view once the image load ends, whether it succeeds or fails.
 */
public final class HideOnLoadListener implements ImageLoadListener<Drawable> {
    public final ImageListAdapter.ImageViewHolder holder;

    public HideOnLoadListener(ImageListAdapter.ImageViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onLoadFailed(ImageLoadException e) {
        // loadingView may be null, so both callbacks check it.
        if (holder.loadingView != null) holder.loadingView.setVisibility(View.GONE);
    }

    @Override
    public boolean onResourceReady(Drawable resource) {
        if (holder.loadingView != null) holder.loadingView.setVisibility(View.GONE);

        return false;
    }
}
