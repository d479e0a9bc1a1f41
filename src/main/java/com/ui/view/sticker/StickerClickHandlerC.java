/*
 * Click listener that reports its image view's id to the StickerView's stickerActionListener; a
 * click is ignored when either is null.
 */
package com.ui.view.sticker;

import android.view.View;

public final class StickerClickHandlerC implements View.OnClickListener {
    public final StickerView stickerView;
    public final CustomImageView imageView;

    public StickerClickHandlerC(StickerView stickerView, CustomImageView imageView) {
        this.stickerView = stickerView;
        this.imageView = imageView;
    }

    @Override
    public void onClick(View v) {

        if (stickerView.stickerActionListener != null
                && imageView != null) {

            // Sends -1 if setImgId was never called on the view.
            stickerView.stickerActionListener.onStickerClicked(imageView.getImgId());
        }
    }
}
