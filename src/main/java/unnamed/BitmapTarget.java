package unnamed;

import android.graphics.Bitmap;

public final class BitmapTarget extends DrawableTranscoder {

    @Override
    public final void onResourceReady(Object resource, ImageTransition transition) {
        // The cast throws ClassCastException if the resource is not a Bitmap.
        Bitmap bitmap = (Bitmap) resource;
    }

}
