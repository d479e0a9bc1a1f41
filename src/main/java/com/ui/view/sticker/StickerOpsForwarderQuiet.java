/*
 * Adapts CustomImageView.StickerOperationListener to the StickerView's stickerActionListener: a
 * drag is always sent as onStickerDragged(true), while taps and long presses carry the wrapped
 * image view.
 */
package com.ui.view.sticker;

public final class StickerOpsForwarderQuiet implements CustomImageView.StickerOperationListener {
    public final StickerView stickerView;
    public final CustomImageView imageView;

    public StickerOpsForwarderQuiet(StickerView stickerView, CustomImageView imageView) {
        this.stickerView = stickerView;
        this.imageView = imageView;
    }

    @Override
    public void onStickerDragged() {

        // Each callback reads stickerActionListener at call time and drops the event when it is
        // null.
        if (stickerView.stickerActionListener != null) {

            stickerView.stickerActionListener.onStickerDragged(true);
        }
    }

    @Override
    public void onStickerTapped() {

        if (stickerView.stickerActionListener != null) {

            stickerView.stickerActionListener.onStickerTapped(imageView);
        }
    }

    @Override
    public void onStickerLongPressed() {

        if (stickerView.stickerActionListener != null) {

            stickerView.stickerActionListener.onStickerLongPressed(imageView);
        }
    }
}
