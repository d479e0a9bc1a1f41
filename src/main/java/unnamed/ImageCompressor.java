package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Scales images down into the app cache, under an images folder. Defaults: at most 612x816, JPEG,
 * quality 80.
 */
public final class ImageCompressor {
    public String directory;
    public int maxWidth = 612;
    public int maxHeight = 816;
    public Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
    public int quality = 80;

    public ImageCompressor(Context context) {
        this.directory = StringUtil.concat(new StringBuilder().append(context.getCacheDir().getPath()), File.separator, "images");
    }

    /**
     * Writes the scaled copy to images/<str> in the cache and overwrites any file already there.
     * The returned file is the output, not the input.
     */
    public final File saveScaledImage(File file, String str) throws IOException {
        int width = this.maxWidth;
        int height = this.maxHeight;
        Bitmap.CompressFormat compressFormat = this.format;
        int quality = this.quality;
        String path = StringUtil.concat(new StringBuilder().append(this.directory), File.separator, str);
        File file2 = new File(path);
        File parentFile = file2.getParentFile();
        // The parent is never null here, because the path always starts with the images directory.
        if (!parentFile.exists()) {
            parentFile.mkdirs();
        }
        FileOutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(path);
            BitmapDecoder.decodeScaled(file, width, height).compress(compressFormat, quality, outputStream);
        } catch (Throwable th) {
            // The stream is null only if opening it failed. Otherwise it is flushed and closed
            // before the decode or compress error propagates.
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

    public final ListenableTask scaledImageAsync(File file, String str) {
        ScaledImageTask scaledImageTask = new ScaledImageTask(this, file, str);
        int priority = AsyncConstants.priority;
        return new ListenableTask<>(scaledImageTask);
    }
}
