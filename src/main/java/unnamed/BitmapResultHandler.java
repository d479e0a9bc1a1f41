package unnamed;

import android.graphics.Bitmap;

public final class BitmapResultHandler extends DrawableTranscoder {

    /**
     * The result is only cast to Bitmap. Any other type throws ClassCastException.
     */
    @Override
    public final void onResult(Object o, ImageTransition imageTransition) {
        Bitmap resource = (Bitmap) o;
    }
}
