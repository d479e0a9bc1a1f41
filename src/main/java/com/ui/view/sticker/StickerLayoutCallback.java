/*
 * Forwards ParentFrameLayout touch callbacks to the StickerView's stickerActionListener: a drag
 * becomes onStickerDragged(true), and a frame touch passes along the wrapped image view.
 */
package com.ui.view.sticker;

import com.ui.view.ParentFrameLayout;

public final class StickerLayoutCallback implements ParentFrameLayout.ParentTouchCallback {
    public final StickerView stickerView;
    public final CustomImageView imageView;

    public StickerLayoutCallback(StickerView stickerView, CustomImageView imageView) {
        this.stickerView = stickerView;
        this.imageView = imageView;
    }

    @Override
    public void onDragged() {

        // The listener is read on each callback, so one set later still gets events; with none
        // set, the event is dropped.
        if (stickerView.stickerActionListener != null) {

            stickerView.stickerActionListener.onStickerDragged(true);
        }
    }

    @Override
    public void onFrameTouched() {

        if (stickerView.stickerActionListener != null) {

            stickerView.stickerActionListener.onStickerFrameTouched(imageView);
        }
    }
}
