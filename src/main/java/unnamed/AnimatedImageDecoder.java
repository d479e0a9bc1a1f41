/*
 * Decodes animated WebP images, and animated AVIF on API 31 and later, into AnimatedImageDrawable
 * objects with the platform ImageDecoder. The two nested decoders take a ByteBuffer or an
 * InputStream and share the outer instance's header parsers and buffer pool. In each, handles
 * sniffs the header so that only those animated types are accepted, and decode turns the data into
 * an ImageDecoder.Source for decodeAnimated. That method wraps the drawable in
 * AnimatedDrawableResource, which reports a byte-size estimate and stops the animation on recycle.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.graphics.drawable.AnimatedImageDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.ImageHeaderParserUtils;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

public final class AnimatedImageDecoder {
    /**
     * Used only by the stream decoder, whose header check reads through it.
     */
    public final BufferPool arrayPool;
    public final List<ImageHeaderParser> parsers;

    public static final class AnimatedDrawableResource implements DecodedResource {
        public final AnimatedImageDrawable drawable;

        public AnimatedDrawableResource(AnimatedImageDrawable animatedImageDrawable) {
            this.drawable = animatedImageDrawable;
        }

        @Override
        public final Class<Drawable> getResourceClass() {
            return Drawable.class;
        }

        @Override
        public final int getSize() {
            int intrinsicWidth = this.drawable.getIntrinsicWidth();
            // The estimate is pixels times bytes per ARGB_8888 pixel times two; if that is 4
            // bytes, a 100 x 50 drawable reports 5000 * 4 * 2 = 40000.
            int pixelCount = this.drawable.getIntrinsicHeight() * intrinsicWidth;
            return BitmapUtils.getBytesPerPixel(Bitmap.Config.ARGB_8888) * pixelCount * 2;
        }

        @Override
        public final void recycle() {
            // Recycling halts playback and drops registered callbacks; the drawable reference
            // itself is kept and is still returned by get.
            this.drawable.stop();
            this.drawable.clearAnimationCallbacks();
        }

        @Override
        public final Object get() {
            return this.drawable;
        }
    }

    public static final class ByteBufferAnimatedDecoder implements DataDecoder {
        public final AnimatedImageDecoder decoder;

        public ByteBufferAnimatedDecoder(AnimatedImageDecoder animatedImageDecoder) {
            this.decoder = animatedImageDecoder;
        }

        @Override
        public final DecodedResource decode(Object data, int i10, int i11, DecodeOptions options) throws IOException {
            return AnimatedImageDecoder.decodeAnimated(ImageDecoder.createSource((ByteBuffer) data), i10, i11, options);
        }

        @Override
        public final boolean handles(Object data, DecodeOptions options) throws IOException {
            ByteBuffer byteBuffer = (ByteBuffer) data;
            List<ImageHeaderParser> list = this.decoder.parsers;
            ImageHeaderParser.ImageType type;
            // A null buffer counts as UNKNOWN, so handles returns false without running any
            // parser.
            if (byteBuffer == null) {
                type = ImageHeaderParser.ImageType.UNKNOWN;
            } else {
                type = ImageHeaderParserUtils.d(list, new com.bumptech.glide.load.b(byteBuffer));
            }
            // Static WebP is refused, as are AVIF before API 31 and every other type, which leaves
            // them to other decoders.
            return type == ImageHeaderParser.ImageType.ANIMATED_WEBP || (Build.VERSION.SDK_INT >= 31 && type == ImageHeaderParser.ImageType.ANIMATED_AVIF);
        }
    }

    public static final class StreamAnimatedDecoder implements DataDecoder {
        public final AnimatedImageDecoder decoder;

        public StreamAnimatedDecoder(AnimatedImageDecoder animatedImageDecoder) {
            this.decoder = animatedImageDecoder;
        }

        @Override
        public final DecodedResource decode(Object data, int i10, int i11, DecodeOptions options) throws IOException {
            // The stream is first handed to StreamUtils.readToBuffer, whose result becomes the
            // ImageDecoder source; the width and height pass through unchanged.
            ImageDecoder.Source source = ImageDecoder.createSource(StreamUtils.readToBuffer((InputStream) data));
            return AnimatedImageDecoder.decodeAnimated(source, i10, i11, options);
        }

        @Override
        public final boolean handles(Object data, DecodeOptions options) throws IOException {
            InputStream inputStream = (InputStream) data;
            AnimatedImageDecoder animatedImageDecoder = this.decoder;
            List<ImageHeaderParser> list = animatedImageDecoder.parsers;
            BufferPool arrayPool = animatedImageDecoder.arrayPool;
            ImageHeaderParser.ImageType type = ImageHeaderParserUtils.c(arrayPool, inputStream, list);
            return type == ImageHeaderParser.ImageType.ANIMATED_WEBP || (Build.VERSION.SDK_INT >= 31 && type == ImageHeaderParser.ImageType.ANIMATED_AVIF);
        }
    }

    public AnimatedImageDecoder(List<ImageHeaderParser> list, BufferPool arrayPool) {
        this.parsers = list;
        this.arrayPool = arrayPool;
    }

    public static AnimatedDrawableResource decodeAnimated(ImageDecoder.Source source, int i10, int i11, DecodeOptions options) throws IOException {
        // The target width, height and options reach the decode only through
        // TargetSizeHeaderListener, which ImageDecoder calls once the header has been read.
        Drawable decodeDrawable = ImageDecoder.decodeDrawable(source, new TargetSizeHeaderListener(i10, i11, options));
        // For non-animated input ImageDecoder returns a plain drawable rather than an
        // AnimatedImageDrawable; that case becomes an IOException instead of a resource of the
        // wrong type.
        if (decodeDrawable instanceof AnimatedImageDrawable) {
            return new AnimatedDrawableResource((AnimatedImageDrawable) decodeDrawable);
        }
        throw new IOException("Received unexpected drawable type for animated image, failing: " + decodeDrawable);
    }
}
