/*
 * Runnable that places a sticker on a StickerView. It maps a layout given in a base width and
 * height to the view's current size and applies rotation, scale and offset to the sticker's
 * matrix. It then tags the sticker with an id and type 14, makes it current, adds it to the view's
 * list, notifies the optional event handler and redraws.
 */
package unnamed;

import com.ui.view.sticker.StickerView;

public final class StickerPlacementTask implements Runnable {

    public final StickerView stickerView;
    public final Sticker sticker;
    public final int stickerIndex ;
    public final float offsetX ;
    public final float offsetY ;
    public final float baseWidth ;
    public final float baseHeight;
    public final double rotation;

    public StickerPlacementTask(StickerView stickerView, StickerSource stickerSource, int index, float offsetX, float offsetY, float baseWidth, float baseHeight, double rotation) {
        this.stickerView = stickerView;
        this.sticker = stickerSource;
        this.stickerIndex = index;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.baseWidth = baseWidth;
        this.baseHeight = baseHeight;
        this.rotation = rotation;
    }

    @Override
    public void run() {


        StickerView v = stickerView;
        Sticker s = sticker;
        int i = stickerIndex;

        float x = offsetX;
        float y = offsetY;
        float w = baseWidth;
        float h = baseHeight;
        double a = rotation;

        // The scale maps base units to view pixels, e.g. a 1000-wide base on a 500-pixel view
        // gives 0.5; a zero base size gives infinity or NaN.
        float scaleX = (float) v.getWidth() / w;
        float scaleY = (float) v.getHeight() / h;

        // Post-operations apply after the existing matrix, so the sticker is rotated, then scaled,
        // and then moved by the offset, which is also scaled: x 200 at scale 0.5 moves it 100
        // pixels.
        s.getMatrix().postRotate((float)a);
        s.getMatrix().postScale(scaleX, scaleY);
        s.getMatrix().postTranslate(x * scaleX, y * scaleY);

        v.currentSticker = s;
        s.setId(i);
        s.setStickerType(14);
        int type = s.getStickerType();

        if(s instanceof DrawableSticker){
            v.setStickerVisibilityNew(s);
        }

        // The sticker becomes current and gets its id and type before it joins the list and the
        // handler hears of it.
        v.stickers.add(s);
        int size = v.stickers.size();
        StickerView.StickerEventHandler h1 =  v.stickerEventHandler;
        // The handler is optional; without one, the sticker is still added and drawn.
        if (h1 != null) {
            h1.onStickerAdded(s);
        }

        v.invalidate();

    }
}
