package unnamed;

/** Sticker rotation panel: the sticker's angle, 0 to 360 degrees, kept in EditorDefaults.halfRotation. */
public class StickerRotationFragment extends StickerSeekFragment {
    @Override
    public int maxValue() {
        return 360;
    }

    @Override
    public int readValue() {
        return (int) EditorDefaults.halfRotation;
    }

    @Override
    public void applyValue(int value) {
        EditorDefaults.halfRotation = value;
        if (callbacks != null) {
            callbacks.setRotation(value);
        }
    }
}
