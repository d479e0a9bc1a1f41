package unnamed;

import android.graphics.BitmapFactory;

/** An image file's pixel size, read from its header without decoding the pixels. */
public class ImageSizeReader {
    private final int width;
    private final int height;

    public ImageSizeReader(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        width = Math.max(options.outWidth, 0);
        height = Math.max(options.outHeight, 0);
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
