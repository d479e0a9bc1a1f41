package unnamed;

/**
 * Sticker mask panel: fills the sticker's shape with one colour; the colour is kept in
 * EditorDefaults.defaultLabel (the sticker's mask colour).
 */
public class StickerMaskFragment extends StickerPaletteFragment {
    @Override
    public void applyColor(int color) {
        EditorDefaults.defaultLabel = ActivityUtils.formatColor(color);
        if (callbacks != null) {
            callbacks.setColor(color);
        }
    }
}
