package unnamed;

/** Sticker colour panel: tints the sticker; the colour is kept in EditorDefaults.fontStyle. */
public class StickerColorFragment extends StickerPaletteFragment {
    @Override
    public void applyColor(int color) {
        EditorDefaults.fontStyle = ActivityUtils.formatColor(color);
        if (callbacks != null) {
            callbacks.setColor(color);
        }
    }
}
