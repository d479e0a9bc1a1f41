/*
 * Acts as the Glide listener for the background remover's preview image and works directly on
 * fields of the activity it was built with. On failure it hides the progress dialog, shows a
 * no-image error through the activity's error handler when one is set, and finishes the activity.
 * On success it puts the drawable in the preview view and gives the activity's card view the
 * image's intrinsic size and width-to-height ratio, so the card can lay itself out to the image's
 * shape.
 */
package unnamed;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.target.Target;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.optimumbrew.obbackgroundremover.ui.activity.ObBgRemoverMainActivity;
import com.optimumbrew.obbackgroundremover.ui.view.ObBgRemoverMyCardView;

/**
 * Shows the loaded image in the background remover preview, or closes the screen when loading fails.
 */
public final class BgRemoverImageCallback implements RequestListener<Drawable> {

    public final ObBgRemoverMainActivity activity;

    public BgRemoverImageCallback(ObBgRemoverMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLoadFailed(GlideException exception, Object model, Target<Drawable> target, boolean isFirstResource) {
        activity.hideProgressDialog();
        if (activity.errorHandler != null) {
            activity.errorHandler.showError(
                    activity.getResources().getString(StringResources.obBgRemoverErrorNoImage));
        }
        activity.finish();
        // Returning false lets Glide go on to pass the failure to the target as well.
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        Drawable drawable = (Drawable) resource;
        activity.hideProgressDialog();
        if (activity.previewImageView == null) {
            AdLogger.logError(
                    ObBgRemoverMainActivity.TAG,
                    "library doesn't init properly. error with imageview - > ");
            if (activity.errorHandler != null) {
                activity.errorHandler.showError(
                        activity.getResources()
                                .getString(StringResources.obBgRemoverErrorOpenLibrary));
            }
            activity.finish();
            // Returning true tells Glide the result is handled, so the target is not given the
            // drawable.
            return true;
        }
        activity.previewImageView.setImageDrawable(drawable);
        activity.previewImageView.setVisibility(View.VISIBLE);
        // Zero sizes are skipped because the ratio divides width by height; a size of -1, which a
        // drawable without an intrinsic size reports, still gets through.
        if (activity.cardView != null && drawable.getIntrinsicHeight() != 0 && drawable.getIntrinsicWidth() != 0) {
            ObBgRemoverMyCardView cardView = activity.cardView;
            // For example, a 1200 x 800 image gives a ratio of 1.5.
            float ratio = (float) drawable.getIntrinsicWidth() / (float) drawable.getIntrinsicHeight();
            float width = drawable.getIntrinsicWidth();
            float height = drawable.getIntrinsicHeight();
            if (height != 0.0F && width != 0.0F) {
                cardView.imageWidth = width;
                cardView.imageHeight = height;
            }
            double aspectRatio = ratio;
            // A ratio that is not positive, as when one size is -1, only prints a stack trace; the
            // ratio is still stored below.
            if (aspectRatio <= 0.0) {
                try {
                    throw new IllegalArgumentException("aspect ratio must be positive");
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }
            }
            // requestLayout runs only when the ratio changes, so loading another image of the same
            // shape causes no extra layout pass.
            if (cardView.aspectRatio != aspectRatio) {
                cardView.aspectRatio = aspectRatio;
                cardView.requestLayout();
            }
        }
        return true;
    }

}
