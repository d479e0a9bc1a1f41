/*
 * Listens to a Glide bitmap request and applies the loaded bitmap to whichever sticker the
 * StickerView holds in currentSticker when the load finishes. Anything thrown while applying is
 * printed and swallowed. Both callbacks return false, so Glide still goes on to notify the
 * request's target of the result or the failure.
 */
package unnamed;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.target.Target;

import android.graphics.Bitmap;

import com.ui.view.sticker.StickerView;

public final class StickerBitmapListener implements RequestListener<Bitmap> {
    public final StickerView stickerView;

    public StickerBitmapListener(StickerView stickerView) {
        this.stickerView = stickerView;
    }

    @Override
    public boolean onResourceReady(Bitmap result, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
        Bitmap bitmap = (Bitmap) result;
        try {
            StickerView stickerView = this.stickerView;
            stickerView.applyBitmap(bitmap, stickerView.currentSticker);
        } catch (Throwable th2) {
            th2.printStackTrace();
        }
        return false;
    }

    @Override
    public boolean onLoadFailed(GlideException loadException, Object model, Target<Bitmap> target, boolean isFirstResource) {
        int i10 = StickerView.DEFAULT_STATE;
        return false;
    }
}
