package unnamed;

import android.graphics.Bitmap;

import com.ui.view.sticker.StickerView;

/**
 * Puts a loaded bitmap into the sticker view, replacing the bitmap of the sticker selected at that
 * moment.
 */
public final class StickerBitmapListener implements LoadListener<Bitmap> {
    public final StickerView stickerView;

    public StickerBitmapListener(StickerView stickerView) {
        this.stickerView = stickerView;
    }

    @Override
    public final boolean onBitmapLoaded(Object result) {
        Bitmap bitmap = (Bitmap) result;
        try {
            StickerView stickerView = this.stickerView;
            stickerView.replaceStickerBitmap(bitmap, stickerView.selectedSticker);
        } catch (Throwable th2) {
            th2.printStackTrace();
        }
        return false;
    }

    @Override
    public final void onBitmapFailed(LoadException loadException) {
        int i10 = StickerView.DEFAULT_STATE;
    }
}
