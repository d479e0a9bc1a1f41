/*
 * A Glide Bitmap target that passes the loaded bitmap to AndroidX PrintHelper, which opens the
 * system print flow under the job name "Image".
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.print.PrintHelper;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.ui.cloud_save.activity.CloudShareImgActivity;

/**
 * Prints the shared image once it has loaded, fitted to the page.
 */
public final class ImageLoadCompleteListener extends CustomTarget<Bitmap> {
    public final CloudShareImgActivity activity;

    public ImageLoadCompleteListener(CloudShareImgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        // The load may finish after the screen has closed; in that case nothing is printed.
        if (ActivityUtils.isActivityValid(this.activity)) {
            PrintHelper printHelper = new PrintHelper(this.activity);
            printHelper.setScaleMode(PrintHelper.SCALE_MODE_FIT);
            printHelper.printBitmap("Image", resource);
        }
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
    }
}
