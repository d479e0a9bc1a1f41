package unnamed;

import android.graphics.Bitmap;

import com.ui.view.sticker.StickerView;

public final class MaskLoadListener implements ImageRequestListener<Bitmap> {
    public final StickerView view;

    public MaskLoadListener(StickerView view) {
        this.view = view;
    }

    @Override
    public boolean onResourceReady(Object o) {
        Bitmap bitmap = (Bitmap) o;
        try {
            StickerView stickerView = view;
            // The loaded bitmap is applied to the current sticker before its mask is built from
            // the same bitmap.
            stickerView.applyBitmap(bitmap, stickerView.currentSticker);
            Bitmap maskBitmap = view.createMaskBitmap(bitmap);
            view.currentSticker.setMaskBitmap(maskBitmap);
        } catch (Throwable th) {
            th.printStackTrace();
            // Errors are logged, and false is returned either way.
            return false;
        }
        return false;
    }

    @Override
    public void onLoadFailed(LoadError loadError) {
        // On failure the current sticker is left unchanged.
        int i = StickerView.DEFAULT_MODE;
    }
}
