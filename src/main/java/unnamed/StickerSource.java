package unnamed;

import android.graphics.drawable.Drawable;

/** A text sticker: the drawn text, and the text item (text and style) it was drawn from. */
public class StickerSource extends DrawableSticker {
    public BrushStyle textItem;

    public StickerSource(Drawable drawable, float width, float height, BrushStyle textItem) {
        super(drawable, width, height);
        this.textItem = textItem;
        setStickerType(1);
    }
}
