/*
 * Captures every argument of one SVG sticker placement when built, and replays them unchanged to
 * the sticker view's placeSvgSticker when run, so the placement can be posted and done later.
 */
package unnamed;

import com.ui.view.sticker.StickerView;

public final class StickerDrawRunnable
        implements Runnable {
    public final int index;
    public final StickerSvgJson transform;
    public final Sticker sticker;
    public final StickerView view;
    public final float startX;
    public final float startY;
    public final float alpha;
    public final float beta;
    public final double radians;

    /**
     * The sticker arrives as a DrawableSticker but is stored under the wider Sticker type. All
     * fields are final, so the values are fixed at construction.
     */
    public StickerDrawRunnable(final StickerView view, final DrawableSticker sticker, final StickerSvgJson transform, final int index, final float startX, final float startY, final float alpha, final float beta, final double radians) {
        this.view = view;
        this.sticker = sticker;
        this.transform = transform;
        this.index = index;
        this.startX = startX;
        this.startY = startY;
        this.alpha = alpha;
        this.beta = beta;
        this.radians = radians;
    }

    @Override
    public final void run() {
        this.view.placeSvgSticker(this.sticker, this.transform, this.index, this.startX, this.startY, this.alpha, this.beta, this.radians);
    }
}
