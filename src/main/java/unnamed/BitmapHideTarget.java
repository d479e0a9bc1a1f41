/*
 * Glide target that hides the holder's progress view once a thumbnail bitmap has loaded; it does
 * not place the bitmap anywhere itself.
 */
package unnamed;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import android.graphics.drawable.Drawable;

import android.graphics.Bitmap;
import android.view.View;

public final class BitmapHideTarget extends CustomTarget<Bitmap>
{
    public final ThumbnailAdapter.ThumbnailHolder holder;

    public BitmapHideTarget(final ThumbnailAdapter.ThumbnailHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onResourceReady(Bitmap o, Transition<? super Bitmap> imageTransition) {
        final Bitmap bitmap = (Bitmap)o;
        final View progressView = this.holder.progressView;
        // The holder may have no progress view. 8 is View.GONE, so the view also stops taking up
        // layout space.
        if (progressView != null) {
            progressView.setVisibility(8);
        }
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
    }
}
