/*
 * Scales the selected sticker by a percentage taken from the seek bar, reset to 100 on each
 * refresh.
 */
package unnamed;

/** Sticker size panel: 10 % to 300 % of the sticker's current size, 100 % when opened. */
public class StickerSizeFragment extends StickerSeekFragment {
    public int sizePercent = 100;

    @Override
    public int maxValue() {
        return 300;
    }

    @Override
    public int readValue() {
        return sizePercent;
    }

    @Override
    public void applyValue(int value) {
        // Values below 10 become 10, so 0 gives a scale of 0.10 and 250 gives 2.5.
        sizePercent = Math.max(10, value);
        if (callbacks != null) {
            callbacks.setScale(sizePercent / 100f);
        }
    }

    @Override
    public void refreshView() {
        sizePercent = 100;
        super.refreshView();
    }
}
