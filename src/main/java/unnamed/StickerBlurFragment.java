package unnamed;

/** Sticker blur panel: 0 to 100, kept in EditorDefaults.skewY (the sticker's blur value). */
public class StickerBlurFragment extends StickerSeekFragment {
    @Override
    public int maxValue() {
        return 100;
    }

    @Override
    public int readValue() {
        return (int) EditorDefaults.skewY;
    }

    @Override
    public void applyValue(int value) {
        EditorDefaults.skewY = value;
        if (callbacks != null) {
            callbacks.setBlur(value);
        }
    }
}
