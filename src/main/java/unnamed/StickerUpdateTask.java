/*
 * Applies a stored position, size and rotation to one sticker of a StickerView, by index, when
 * run.
 */
package unnamed;

import com.ui.view.sticker.StickerView;

public final class StickerUpdateTask implements Runnable {
    public final StickerView view;
    public final StickerSource target;
    public final int index;
    public final float x;
    public final float y;
    public final float width;
    public final float height;
    public final double rotation;

    public StickerUpdateTask(StickerView view, StickerSourceImpl sticker, int index, float x, float y, float width, float height, double rotation, float tintColor, float tintIntensity, JsonListObj jLayerLog) {
        this.view = view;
        this.target = sticker;
        this.index = index;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.rotation = rotation;
    }

    public final void run() {
        int i = StickerView.DEFAULT_MODE;

        // The values are fixed when the task is created, so later changes by the caller are not
        // seen. The update runs on whatever thread executes this task.
        this.view.updateSticker(target, index, x, y, width, height, rotation);
    }
}
