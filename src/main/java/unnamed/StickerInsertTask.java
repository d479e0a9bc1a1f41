/*
 * Adds one sticker to a StickerView with a stored rotation, scale and offset, then notifies the
 * view's event handler and redraws. The captured layout values are mapped from a base size to a
 * target size before they reach the sticker's matrix.
 */
package unnamed;

import com.ui.view.sticker.StickerView;

public final class StickerInsertTask implements Runnable {
    public final StickerView stickerView;
    public final float translateX;
    public final float translateY;
    public final double rotation;
    public final Sticker sticker;
    public final int stickerId;
    public final float baseWidth;
    public final float baseHeight;
    public final int targetWidth;
    public final int targetHeight;

    public StickerInsertTask(StickerView stickerView, StickerSource source, int stickerId, float translateX, float translateY, float baseWidth, float baseHeight, double rotation, int targetWidth, int targetHeight) {
        this.stickerView = stickerView;
        this.sticker = source;
        this.stickerId = stickerId;
        this.translateX = translateX;
        this.translateY = translateY;
        this.baseWidth = baseWidth;
        this.baseHeight = baseHeight;
        this.rotation = rotation;
        this.targetWidth = targetWidth;
        this.targetHeight = targetHeight;
    }

    @Override
    public void run() {
        StickerView stickerView = this.stickerView;
        Sticker sticker = this.sticker;
        int stickerId = this.stickerId;
        float f = this.translateX;
        float f2 = this.translateY;
        // The view's own size is read but always replaced by targetWidth and targetHeight, so each
        // factor is target over base. For example, target 1080 over base 540 gives 2, and
        // translateX 30 becomes a shift of 60; a base of 0 yields an infinite factor.
        float width = stickerView.getWidth();
        float height = stickerView.getHeight();

        float f3 = (float) this.targetWidth;
        if (width != f3) {
            width = f3;
        }

        float f4 = (float) this.targetHeight;
        if (height != f4) {
            height = f4;
        }

        sticker.getWidth();
        sticker.getHeight();
        float f5 = width / this.baseWidth;
        float f6 = height / this.baseHeight;

        // Each post operation applies after the earlier ones: rotate about the sticker's centre,
        // then scale about the origin, then translate by the already scaled offsets.
        sticker.getMatrix().postRotate((float) this.rotation, sticker.getCenterPoint().x, sticker.getCenterPoint().y);

        sticker.getMatrix().postScale(f5, f6);

        sticker.getMatrix().postTranslate(f * f5, f2 * f6);

        stickerView.currentSticker = sticker;
        sticker.setId(stickerId);
        sticker.setStickerType(14);
        stickerView.stickers.add(sticker);
        // An index of -1 becomes the sticker's position at the end of the list; any other index is
        // kept.
        if (sticker.getIndex() == -1)
            sticker.setIndex(stickerView.stickers.size() - 1);
        StickerView.StickerEventHandler stickerEventHandler = stickerView.stickerEventHandler;
        if (stickerEventHandler != null) {
            stickerEventHandler.onStickerAdded(sticker);
        }
        // View.invalidate requires the UI thread, so run must execute there.
        stickerView.invalidate();
    }
}
