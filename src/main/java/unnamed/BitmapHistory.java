package unnamed;

import android.graphics.Bitmap;

import java.util.ArrayList;

/**
 * The rendered bitmap of each page of the open design, indexed in step with the page list, shared
 * by the editor and its page sheet.
 */
public final class BitmapHistory {
    private static BitmapHistory instance;

    public ArrayList<Bitmap> bitmaps = new ArrayList<>();

    public static synchronized BitmapHistory getInstance() {
        if (instance == null) {
            instance = new BitmapHistory();
        }
        return instance;
    }
}
