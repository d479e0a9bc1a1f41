/*
 * Defers a single sticker update as a Runnable. The constructor captures the view, the sticker,
 * the SVG anchor, an index, four float coordinates and a double factor, and run passes them all,
 * unchanged, to StickerView.updateSticker.
 */
package unnamed;

import com.ui.view.sticker.StickerView;

public final class StickerUpdateTask2 implements Runnable {
    public final int index;
    public final float x1;
    public final float y1;
    public final float x2;
    public final float y2;
    public final double factor;
    public final Sticker sticker;
    public final StickerSvgJson anchor;
    public final boolean flipped;
    public final StickerView stickerView;

    /**
     * The four floats map in order to x1, y1, x2 and y2, so swapping arguments at a call site
     * silently swaps the coordinates.
     */
    public StickerUpdateTask2(StickerView stickerView, DrawableSticker drawableSticker, StickerSvgJson svgJson, int i, float f2, float f3, float f4, float f5, double d2) {
        this.stickerView = stickerView;
        this.sticker = drawableSticker;
        this.anchor = svgJson;
        this.index = i;
        this.x1 = f2;
        this.y1 = f3;
        this.x2 = f4;
        this.y2 = f5;
        this.factor = d2;
        // This constructor has no flip parameter, so every task built here passes false for
        // flipped.
        this.flipped = false;
    }

    @Override
    public final void run() {
        this.stickerView.updateSticker(this.sticker, this.anchor, this.index, this.x1, this.y1, this.x2, this.y2, this.factor, this.flipped);
    }
}
