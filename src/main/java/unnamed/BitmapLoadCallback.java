/*
 * Receives the result of a Glide bitmap load for the background remover screen. On success it
 * stores the bitmap on the activity, shows it in the preview when that view exists, and records
 * the image path on the helper singleton. On failure it shows the localized load-failure text.
 */
package unnamed;

import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.target.Target;

import android.graphics.Bitmap;
import android.view.View;

import com.optimumbrew.obbackgroundremover.ui.activity.ObBgRemoverMainActivity;

public final class BitmapLoadCallback implements RequestListener<Bitmap> {

  public final ObBgRemoverMainActivity activity;
  public final String imagePath;

  public BitmapLoadCallback(ObBgRemoverMainActivity activity, String imagePath) {
    this.activity = activity;
    this.imagePath = imagePath;
  }

  @Override
  public boolean onResourceReady(Bitmap bitmap, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
    Bitmap result = (Bitmap) bitmap;
    activity.resultBitmap = result;
    // The bitmap is stored even when there is no preview view to show it in.
    if (activity.previewImage != null) {
      activity.previewImage.setImageBitmap(result);
      activity.previewImage.setVisibility(View.VISIBLE);
    }
    if (BgRemoverHelper.getInstance() != null) {
      BgRemoverHelper.getInstance().imagePath = imagePath;
    }
    // Returning true tells Glide the resource was handled here, so Glide does not also deliver it
    // to the target.
    return true;
  }

  @Override
  public boolean onLoadFailed(GlideException loadError, Object model, Target<Bitmap> target, boolean isFirstResource) {
    String errorMsg = activity.getResources().getString(StringResources.obBgRemoverErrorFailedToLoadText);
    String tag = ObBgRemoverMainActivity.TAG;
    activity.showError(errorMsg);
    // Returning false lets Glide go on to run the target's own failure handling after the error is
    // shown.
    return false;
  }
}
