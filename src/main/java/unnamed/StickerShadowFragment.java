/*
 * Binds the shadow seek bar to EditorDefaults.midScale over 0 to 100 and passes the chosen radius
 * to the editor.
 */
package unnamed;

/** Sticker shadow panel: the shadow radius, 0 to 100, kept in EditorDefaults.midScale. */
public class StickerShadowFragment extends StickerSeekFragment {
    @Override
    public int maxValue() {
        return 100;
    }

    @Override
    public int readValue() {
        return (int) EditorDefaults.midScale;
    }

    @Override
    public void applyValue(int value) {
        EditorDefaults.midScale = value;
        // Any radius above 0 turns the shadow flag on; 0 turns it off.
        EditorDefaults.isVisible = value > 0;
        if (callbacks != null) {
            callbacks.setShadowRadius(value);
        }
    }
}
