/*
 * A Glide Drawable target. When a live CloudShareImgActivity was given, it prints the result
 * through PrintHelper; otherwise it ignores the result. PrintHelper takes a bitmap, so a drawable
 * that is not bitmap-backed is first rendered onto a new ARGB_8888 bitmap.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.print.PrintHelper;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.ui.cloud_save.activity.CloudShareImgActivity;

/**
 * Target of an image load. Without an activity it only fills the image cache, so the result is
 * dropped; with the share screen it prints the loaded image fitted to the page.
 */
public final class ImageLoadErrorListener extends CustomTarget<Drawable> {
    public final CloudShareImgActivity activity;

    public ImageLoadErrorListener() {
        // With a null activity the check in onResourceReady fails for every result.
        this(null);
    }

    public ImageLoadErrorListener(CloudShareImgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
        if (this.activity != null && ActivityUtils.isActivityValid(this.activity)) {
            Bitmap bitmap;
            if (resource instanceof BitmapDrawable) {
                bitmap = ((BitmapDrawable) resource).getBitmap();
            } else {
                // Math.max(1, ...) covers drawables with no intrinsic size, such as a colour
                // drawable reporting -1, because createBitmap rejects zero or negative sizes; such
                // a drawable prints as a 1 x 1 bitmap.
                bitmap = Bitmap.createBitmap(Math.max(1, resource.getIntrinsicWidth()), Math.max(1, resource.getIntrinsicHeight()), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                // Bounds must be set before draw, or the drawable paints into an empty rectangle.
                resource.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                resource.draw(canvas);
            }
            PrintHelper printHelper = new PrintHelper(this.activity);
            printHelper.setScaleMode(PrintHelper.SCALE_MODE_FIT);
            printHelper.printBitmap("Image", bitmap);
        }
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
    }
}
