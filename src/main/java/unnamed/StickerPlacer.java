/*
 * When run, places a bitmap as a sticker, and does nothing unless the reference size, the
 * container and a non-empty bitmap are all present. Position and size are given against a
 * reference canvas of refWidth by refHeight. They are rescaled to the sticker view's current width
 * and height and applied to the container view and its CustomImageView. The image is then added to
 * the sticker view with its operation, layout and click listeners attached.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.RelativeLayout;

import com.bg.brochuremaker.R;
import com.ui.view.ParentFrameLayout;
import com.ui.view.sticker.CustomImageView;
import com.ui.view.sticker.StickerClickHandler;
import com.ui.view.sticker.StickerLayoutCallback;
import com.ui.view.sticker.StickerOpsForwarder;
import com.ui.view.sticker.StickerView;

public final class StickerPlacer implements Runnable {
    public final double rotation;
    public final View container;
    public final Bitmap bitmap;
    /**
     * Position on the reference canvas; run scales it by the ratio of the sticker view's size to
     * the reference size.
     */
    public final float xRatio;
    public final float yRatio;
    public final float refWidth;
    public final float refHeight;
    public final StickerView sticker;

    public StickerPlacer(StickerView stickerView, View view, Bitmap bitmap, int i, float xRatio, float yRatio, float refWidth, float refHeight, float unused, double rotation) {
        this.sticker = stickerView;
        this.container = view;
        this.bitmap = bitmap;
        this.xRatio = xRatio;
        this.yRatio = yRatio;
        this.refWidth = refWidth;
        this.refHeight = refHeight;
        this.rotation = rotation;
    }

    @Override
    public final void run() {
        StickerPlacer stickerPlacer = this;
        StickerView stickerView = stickerPlacer.sticker;
        View view = stickerPlacer.container;
        Bitmap bitmap = stickerPlacer.bitmap;
        float xRatio = stickerPlacer.xRatio;
        float yRatio = stickerPlacer.yRatio;
        float refWidth = stickerPlacer.refWidth;
        float refHeight = stickerPlacer.refHeight;
        double rotation = stickerPlacer.rotation;
        float wRatio;
        float hRatio;
        // Requiring positive reference sizes also keeps the ratios below from dividing by zero.
        if (refWidth > 0.0f && refHeight > 0.0f) {
            if (view != null && bitmap != null) {
                if (bitmap.getHeight() > 0 && bitmap.getWidth() > 0) {
                    CustomImageView customImageView = (CustomImageView) view.findViewById(R.id.customImage);
                    ParentFrameLayout parentFrameLayout = (ParentFrameLayout) view.findViewById(R.id.layAddImage);
                    RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(R.id.layEmptyImage);
                    // The add-image frame is shown and the empty placeholder hidden only when both
                    // are found.
                    if (!(parentFrameLayout == null || relativeLayout == null)) {
                        parentFrameLayout.setVisibility(View.VISIBLE);
                        relativeLayout.setVisibility(View.GONE);
                    }
                    // Example: a sticker view 1080 wide with refWidth 540 gives wRatio 2, so
                    // xRatio 100 puts the container at x 199.
                    wRatio = ((float) stickerView.getWidth()) / refWidth;
                    hRatio = ((float) stickerView.getHeight()) / refHeight;
                    // One pixel is taken off each coordinate to match the two pixels added to the
                    // container size below.
                    view.setX((xRatio * wRatio) - 1.0f);
                    view.setY((yRatio * hRatio) - 1.0f);
                    float xScaledSize = ((float) bitmap.getWidth()) * wRatio;
                    float yScaledSize = ((float) bitmap.getHeight()) * hRatio;
                    // Both dimensions are scaled by the height ratio
                    int xViewSize = (int) Math.ceil((double) (((float) bitmap.getWidth()) * hRatio));
                    int yViewSize = (int) Math.ceil((double) (((float) bitmap.getHeight()) * hRatio));
                    float floor1 = (float) Math.floor((double) (((float) bitmap.getWidth()) * hRatio));
                    float floor2 = (float) Math.floor((double) (((float) bitmap.getHeight()) * hRatio));
                    // Example: a 200 by 100 bitmap with hRatio 1.5 gives an image of 300 by 150
                    // and a container of 302 by 152.
                    view.getLayoutParams().width = xViewSize + 2;
                    view.getLayoutParams().height = yViewSize + 2;
                    // rotation is in degrees, as View.setRotation takes it, narrowed from double
                    // to float.
                    view.setRotation((float) rotation);
                    // The LayoutParams were changed in place, so a layout pass has to be requested
                    // for the new size to take effect.
                    view.requestLayout();
                    customImageView.setMovable(true);
                    customImageView.setImage(bitmap);
                    customImageView.setViewWidth((float) xViewSize);
                    customImageView.setViewHeight((float) yViewSize);
                    customImageView.getLayoutParams().width = xViewSize;
                    customImageView.getLayoutParams().height = yViewSize;
                    customImageView.requestLayout();
                    customImageView.setInCurrentFrameStickerArea(false);
                    // The image is fully configured before it is added, and the sticker color is
                    // applied right after.
                    stickerView.addSticker(customImageView);
                    stickerView.applyStickerColor(customImageView.getColor(), customImageView);
                    if (parentFrameLayout != null) {
                        // Links the frame to the new image by the image's id.
                        parentFrameLayout.setFrameId(customImageView.getImgId());
                    }
                    float f2 = (float) xViewSize;
                    // The first-draw size is a quarter of the view size, for example 75 by 37.5
                    // for a 300 by 150 image.
                    customImageView.setStickerFirstTimeDrawWidth(f2 / 4.0f);
                    float f4 = (float) yViewSize;
                    customImageView.setStickerFirstTimeDrawHeight(f4 / 4.0f);
                    // Each listener is built with both the sticker view and this image.
                    customImageView.setOnStickerOperationListener(new StickerOpsForwarder(stickerView, customImageView));
                    if (parentFrameLayout != null) {
                        parentFrameLayout.setOnParentVideoFrameLayoutOperationListener(new StickerLayoutCallback(stickerView, customImageView));
                    }
                    if (relativeLayout != null) {
                        relativeLayout.setOnClickListener(new StickerClickHandler(stickerView, customImageView));
                    }
                    // Redraws the sticker view so the new sticker appears.
                    stickerView.invalidate();
                }
            }
        }
    }
}
