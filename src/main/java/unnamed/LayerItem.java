package unnamed;

import java.util.List;

/** One row of the editor's layer list: a sticker of the page and the page's sticker list it sits in. */
public final class LayerItem {
    public final Sticker sticker;
    public final List<Sticker> pageStickers;

    public LayerItem(Sticker sticker, List<Sticker> pageStickers) {
        this.sticker = sticker;
        this.pageStickers = pageStickers;
    }
}
