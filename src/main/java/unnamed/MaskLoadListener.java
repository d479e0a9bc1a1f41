/*
 * Receives a Glide bitmap for a StickerView. It applies the bitmap to the view's current sticker,
 * then builds a mask bitmap from it and stores that on the same sticker. Both callbacks return
 * false, so Glide still passes the result or failure on to its target.
 */
package unnamed;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.target.Target;

import android.graphics.Bitmap;

import com.ui.view.sticker.StickerView;

public final class MaskLoadListener implements RequestListener<Bitmap> {
    public final StickerView view;

    public MaskLoadListener(StickerView view) {
        this.view = view;
    }

    @Override
    public boolean onResourceReady(Bitmap o, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
        Bitmap bitmap = (Bitmap) o;
        // Any error is printed and swallowed. If applyBitmap throws, the mask step is skipped.
        try {
            StickerView stickerView = view;
            stickerView.applyBitmap(bitmap, stickerView.currentSticker);
            Bitmap maskBitmap = view.createMaskBitmap(bitmap);
            view.currentSticker.setMaskBitmap(maskBitmap);
        } catch (Throwable th) {
            th.printStackTrace();
            return false;
        }
        return false;
    }

    @Override
    public boolean onLoadFailed(GlideException loadError, Object model, Target<Bitmap> target, boolean isFirstResource) {
        int i = StickerView.DEFAULT_MODE;
        return false;
    }
}
