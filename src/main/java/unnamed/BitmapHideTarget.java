package unnamed;

import android.graphics.Bitmap;
import android.view.View;

public final class BitmapHideTarget extends ResultTarget
{
    public final ThumbnailAdapter.ThumbnailHolder holder;

    public BitmapHideTarget(final ThumbnailAdapter.ThumbnailHolder holder) {
        this.holder = holder;
    }

    /**
     * The bitmap is not shown here. Once the load finishes, the holder's progress view is hidden
     * with GONE (8), and a null view is skipped.
     */
    @Override
    public final void onResourceReady(final Object o, final ImageTransition imageTransition) {
        final Bitmap bitmap = (Bitmap)o;
        final View progressView = this.holder.progressView;
        if (progressView != null) {
            progressView.setVisibility(8);
        }
    }
}
