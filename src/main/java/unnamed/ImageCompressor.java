/*
 * Downscales an image file and writes it into an "images" folder under the app cache directory.
 * saveScaledImage decodes the file at a reduced power-of-two sample size, rotates it upright from
 * its EXIF orientation, and compresses it with the current format and quality. scaledImageAsync
 * wraps that work in a Flowable. The size, format and quality fields are read when each save
 * starts, so changes to them affect later saves only.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import io.reactivex.Flowable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.Callable;

public final class ImageCompressor {
    public String directory;
    /**
     * The defaults bound the decode to 612 by 816 pixels, saved as JPEG at quality 80.
     */
    public int maxWidth = 612;
    public int maxHeight = 816;
    public Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
    public int quality = 80;

    public ImageCompressor(Context context) {
        // The output root is the cache path followed by the separator and "images".
        this.directory = CommonUtils2.append(new StringBuilder().append(context.getCacheDir().getPath()), File.separator, "images");
    }

    public final File saveScaledImage(File file, String str) throws IOException {
        int width = this.maxWidth;
        int height = this.maxHeight;
        Bitmap.CompressFormat compressFormat = this.format;
        int quality = this.quality;
        // str is a path relative to the output root. Missing parent folders are created before the
        // stream opens.
        String path = CommonUtils2.append(new StringBuilder().append(this.directory), File.separator, str);
        File file2 = new File(path);
        File parentFile = file2.getParentFile();
        if (!parentFile.exists()) {
            parentFile.mkdirs();
        }
        FileOutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(path);
            decodeScaled(file, width, height).compress(compressFormat, quality, outputStream);
        } catch (Throwable th) {
            if (outputStream != null) {
                outputStream.flush();
                outputStream.close();
            }
            throw th;
        }
        outputStream.flush();
        outputStream.close();
        return file2;
    }

    public final Flowable<File> scaledImageAsync(File file, String str) {
        Callable<Flowable<File>> scaledImageTask = () -> {
            try {
                return Flowable.just(saveScaledImage(file, str));
            } catch (IOException e) {
                return Flowable.error(e);
            }
        };
        int priority = Flowable.bufferSize();
        // The save runs only when the Flowable is subscribed, and again for each subscriber. An
        // IOException is delivered as an error signal instead of being thrown.
        return Flowable.defer(scaledImageTask);
    }

    /**
     * Decodes the file at the largest power-of-two reduction that still covers width x height,
     * turned upright by its EXIF orientation.
     */
    public static Bitmap decodeScaled(File file, int width, int height) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        int sample = 1;
        // The sample size keeps doubling while the image halved again would still cover both
        // bounds. A 3000x4000 image with bounds 612x816 gives sample 2 (1500x2000), then 4
        // (750x1000), and stops before 8 because 500 is less than 816.
        while (options.outHeight / (sample * 2) >= height && options.outWidth / (sample * 2) >= width) {
            sample *= 2;
        }
        options.inSampleSize = sample;
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        if (bitmap == null) {
            throw new IOException("Unable to decode " + file);
        }
        // EXIF orientation 6 is rotated 90 degrees, 3 is rotated 180 and 8 is rotated 270. Every
        // other value, including the missing-tag default 0, leaves the bitmap unrotated.
        int orientation = new ExifInterface(file.getAbsolutePath()).getAttributeInt(ExifInterface.TAG_ORIENTATION, 0);
        Matrix matrix = new Matrix();
        if (orientation == 6) {
            matrix.postRotate(90);
        } else if (orientation == 3) {
            matrix.postRotate(180);
        } else if (orientation == 8) {
            matrix.postRotate(270);
        }
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
