package unnamed;

import android.graphics.Bitmap;

public final class BitmapTarget2 extends DrawableTranscoder {
    @Override
    public void onResourceReady(Object obj, ImageTransition imageTransition) {
        // The loaded resource must be a Bitmap; any other type fails this cast.
        Bitmap bitmap = (Bitmap) obj;
    }
}
