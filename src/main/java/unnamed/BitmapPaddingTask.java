/*
 * Uploads a bitmap as the presenter's texture. A bitmap of odd width is first copied onto a canvas
 * one pixel wider. The presenter's size is then set from the source bitmap, and notifyBitmapReady
 * is called last, after the texture, width and height are all assigned.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;

/**
 * Pads a bitmap of odd width to an even width before creating its texture.
 */
public final class BitmapPaddingTask implements Runnable {
    public final BottomNavigationPresenter presenter;
    public final Bitmap bitmap;
    public final boolean isPremultiplied;

    public BitmapPaddingTask(BottomNavigationPresenter presenter, Bitmap bitmap) {
        this.presenter = presenter;
        this.bitmap = bitmap;
        this.isPremultiplied = false;
    }

    @Override
    public final void run() {
        Bitmap bitmapToBind = null;
        // Example: a 301x200 bitmap is drawn at the origin of a transparent 302x200 ARGB_8888
        // copy, and the extra right column stays empty. A bitmap of even width is passed on
        // unchanged.
        if (bitmap.getWidth() % 2 == 1) {
            int width = bitmap.getWidth() + 1;
            int height = bitmap.getHeight();
            bitmapToBind = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmapToBind);
            canvas.drawARGB(0, 0, 0, 0);
            canvas.drawBitmap(bitmap, 0, 0, null);
        }

        presenter.texture = TextureUtils.createTexture(bitmapToBind != null ? bitmapToBind : bitmap,
                presenter.texture, isPremultiplied);

        // The padded copy is only needed to build the texture, so it is recycled right after. The
        // caller's bitmap is never recycled here.
        if (bitmapToBind != null) {
            bitmapToBind.recycle();
        }

        // Width and height come from the unpadded source, so a 301-wide input reports 301 even
        // though its texture was built from 302 columns.
        presenter.width = bitmap.getWidth();
        presenter.height = bitmap.getHeight();

        presenter.notifyBitmapReady();
    }
}
