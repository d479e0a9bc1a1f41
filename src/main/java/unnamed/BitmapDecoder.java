/*
 * Decodes an ImageDecoder.Source into a Bitmap with the platform ImageDecoder. The requested size
 * and options go to a header listener, and the result is wrapped in a BitmapResource tied to this
 * decoder's pool.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.util.Log;

import java.io.IOException;

/**
 * A decoder that transforms an ImageDecoder.Source into a Bitmap resource.
 */
public final class BitmapDecoder implements ResourceDecoder {
    /**
     * One pool per decoder instance, shared by every resource it returns.
     */
    public final BitmapPool bitmapPool = new BitmapPool();

    @Override
    public final Resource decode(Object model, int width, int height, Options options) throws IOException {
        // The model must be an ImageDecoder.Source, or the cast throws ClassCastException.
        ImageDecoder.Source source = (ImageDecoder.Source) model;
        return this.decodeSource(source, width, height, options);
    }

    @Override
    public final boolean canHandle(Object model, Options options) {
        ImageDecoder.Source source = (ImageDecoder.Source) model;
        // Every Source is accepted. A model of another type fails at the cast instead of returning
        // false.
        return true;
    }

    public final BitmapResource decodeSource(ImageDecoder.Source source, int width, int height, Options options) throws IOException {
        // The HeaderListener gets the target width, height and options, so ImageDecoder can apply
        // them when it reads the image header, before pixels are decoded.
        Bitmap bitmap = ImageDecoder.decodeBitmap(source, new HeaderListener(width, height, options));
        if (Log.isLoggable("BitmapImageDecoder", 2)) {

            bitmap.getWidth();
            bitmap.getHeight();
        }

        return new BitmapResource(bitmap, this.bitmapPool);
    }
}
