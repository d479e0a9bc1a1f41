package unnamed;

import android.graphics.Bitmap;
import android.os.SystemClock;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Objects;

/**
 * Writes {@link Bitmap}s to a file, as PNG when the bitmap has alpha and as JPEG otherwise,
 * unless a format is given in the options.
 */
public class BitmapEncoder implements RequestFactory {
  private static final String TAG = "BitmapEncoder";
  /**
   * A value between 0 and 100 (inclusive).
   *
   * <p>See {@link android.graphics.Bitmap#compress(android.graphics.Bitmap.CompressFormat, int,
   * OutputStream)} for more information.
   *
   * <p>Defaults to 90.
   */
  public static final Option<Integer> COMPRESSION_QUALITY =
    Option.a(90, "com.bumptech.glide.load.resource.bitmap.BitmapEncoder.CompressionQuality");

  /**
   * A {@link Bitmap.CompressFormat} to use when writing the {@link android.graphics.Bitmap} with
   * {@link android.graphics.Bitmap#compress(Bitmap.CompressFormat, int,
   * java.io.OutputStream)}.
   */
  public static final Option<Bitmap.CompressFormat> COMPRESSION_FORMAT =
    new Option<>("com.bumptech.glide.load.resource.bitmap.BitmapEncoder.CompressionFormat",
      null, Option.e);

  public final ArrayPool arrayPool;

  /**
   * @param arrayPool A pool to use to allocate temporary {@code byte[]}s for converting data to an
   *                  encoded format.
   */
  public BitmapEncoder(ArrayPool arrayPool) {
    this.arrayPool = arrayPool;
  }

  @Override
  public EncodeStrategy getEncodeStrategy(Options options) {
    // The same strategy is reported for any options.
    return EncodeStrategy.TRANSFORMED;
  }

  @Override
  public boolean encode(Object data, File file, Options options) {
    // data must be a Resource<Bitmap>, or the cast throws ClassCastException.
    Resource<Bitmap> bitmapResource = (Resource<Bitmap>) data;
    Bitmap bitmap = bitmapResource.get();
    Bitmap.CompressFormat format = options.get(COMPRESSION_FORMAT);
    // An explicit COMPRESSION_FORMAT always wins. Otherwise PNG is chosen to keep transparency,
    // since JPEG cannot store alpha.
    if (format == null) {
      if (bitmap.hasAlpha()) {
        format = Bitmap.CompressFormat.PNG;
      } else {
        format = Bitmap.CompressFormat.JPEG;
      }
    }
    bitmap.getWidth();
    bitmap.getHeight();
    int startLen = SystemConstants.clockSource;
    SystemClock.elapsedRealtimeNanos();

    // Auto-unboxed. It falls back to the option's default of 90 when it is not set.
    int quality = options.get(COMPRESSION_QUALITY);
    boolean success = false;
    OutputStream os = null;
    try {
      os = new FileOutputStream(file);
      // With an array pool, wrap the raw stream in a stream that writes through an array obtained
      // from the pool.
      if (arrayPool != null) {
        os = new ArrayPoolOutputStream(os, arrayPool);
      }
      bitmap.compress(format, quality, os);
      // Closing inside the try counts a failed close as a failed encode. The close in finally only
      // handles the exception path, and its errors are ignored.
      os.close();
      success = true;
    } catch (IOException e) {
      // The bitmap could not be written; report failure.
    } finally {
      if (os != null) {
        try {
          os.close();
        } catch (IOException e) {
          // Do nothing.
        }
      }
    }

    if (Log.isLoggable(TAG, Log.VERBOSE)) {
      Objects.toString(format);
      BitmapUtils.getByteSize(bitmap);
      SystemClock.elapsedRealtimeNanos();
      Objects.toString(options.get(COMPRESSION_FORMAT));
      bitmap.hasAlpha();
    }
    return success;
  }
}
