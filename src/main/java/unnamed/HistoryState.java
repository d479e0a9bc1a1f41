package unnamed;

import android.graphics.Matrix;

import java.util.ArrayList;
import java.util.List;

/**
 * One entry of a design page's undo/redo history: the page's stickers in layer order, each with
 * its transform, alpha-free flags and the background colour as they stood when it was taken.
 */
public final class HistoryState {
    public final ArrayList<Sticker> stickers = new ArrayList<>();
    public final ArrayList<Matrix> matrices = new ArrayList<>();
    public final ArrayList<boolean[]> flags = new ArrayList<>();
    public final int backgroundColor;

    public HistoryState(List<Sticker> pageStickers, int backgroundColor) {
        for (Sticker sticker : pageStickers) {
            stickers.add(sticker);
            matrices.add(new Matrix(sticker.getMatrix()));
            flags.add(new boolean[]{Boolean.TRUE.equals(sticker.isStickerVisible()), Boolean.TRUE.equals(sticker.isStickerLock())});
        }
        this.backgroundColor = backgroundColor;
    }

    /** Puts the saved stickers back into pageStickers with their saved transforms and flags. */
    public void restoreInto(List<Sticker> pageStickers) {
        pageStickers.clear();
        for (int i = 0; i < stickers.size(); i++) {
            Sticker sticker = stickers.get(i);
            sticker.getMatrix().set(matrices.get(i));
            sticker.setStickerVisible(flags.get(i)[0]);
            sticker.setStickerLock(flags.get(i)[1]);
            pageStickers.add(sticker);
        }
    }
}
