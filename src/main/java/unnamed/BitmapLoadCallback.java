package unnamed;

import android.graphics.Bitmap;
import android.view.View;

import com.optimumbrew.obbackgroundremover.ui.activity.ObBgRemoverMainActivity;

public final class BitmapLoadCallback implements ImageLoadListener<Bitmap> {

  public final ObBgRemoverMainActivity activity;
  public final String imagePath;

  public BitmapLoadCallback(ObBgRemoverMainActivity activity, String imagePath) {
    this.activity = activity;
    this.imagePath = imagePath;
  }

  @Override
  public final boolean onResourceReady(Object bitmap) {
    Bitmap result = (Bitmap) bitmap;
    activity.resultBitmap = result;
    if (activity.previewImage != null) {
      activity.previewImage.setImageBitmap(result);
      activity.previewImage.setVisibility(View.VISIBLE);
    }
    // The path is recorded only when the helper instance exists.
    if (BgRemoverHelper.getInstance() != null) {
      BgRemoverHelper.getInstance().imagePath = imagePath;
    }
    return true;
  }

  @Override
  public final void onLoadFailed(ImageLoadError loadError) {
    String errorMsg = activity.getResources().getString(StringResources.obBgRemoverErrorFailedToLoadText);
    String tag = ObBgRemoverMainActivity.TAG;
    activity.showError(errorMsg);
  }
}
