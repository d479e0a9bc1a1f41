/*
 * Glide listener for a bitmap load in ObCShapeMainActivity. On success it turns the bitmap into a
 * DrawableSticker at full opacity and adds it to the sticker view. On both success and failure it
 * hides the loading view and refreshes the screen. Both callbacks return false, so Glide still
 * delivers the result or the failure to the target.
 */
package unnamed;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.target.Target;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.optimumbrew.obshapecrop.ui.activity.ObCShapeMainActivity;
import com.optimumbrew.obshapecrop.ui.view.sticker.ObCShapeStickerView;

import java.util.WeakHashMap;

public final class ShapeImageLoadListener implements RequestListener<Bitmap> {
    public final ObCShapeMainActivity activity;

    public ShapeImageLoadListener(ObCShapeMainActivity obCShapeMainActivity) {
        this.activity = obCShapeMainActivity;
    }

    @Override
    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
        Bitmap bitmap = (Bitmap) resource;
        ObCShapeMainActivity obCShapeMainActivity = this.activity;
        int state = ObCShapeMainActivity.LOAD_STATE;
        obCShapeMainActivity.hideLoadingView();
        // A mutable copy in the same config is wrapped, so the sticker does not share the bitmap
        // that Glide delivered.
        Bitmap copy = bitmap.copy(bitmap.getConfig(), true);
        BitmapDrawable bitmapDrawable = new BitmapDrawable(this.activity.getResources(), copy);
        try {
            DrawableSticker sticker = new DrawableSticker(bitmapDrawable);
            String path = this.activity.imagePath;
            String tag = ShapeCropConstants.TAG;
            sticker.imagePath = path != null && !path.startsWith("file://") ? "file://" + path : path;
            sticker.opacity = 100;
            // Opacity 100 maps to paint alpha round(100 × 2.55) = 255, which is fully opaque.
            sticker.paint.setAlpha((int) Math.round(100 * 2.55d));
            sticker.isEdited = false;
            ObCShapeStickerView obCShapeStickerView = this.activity.stickerView;
            if (obCShapeStickerView != null) {
                WeakHashMap<View, PropertyAnimator> animators = ViewCompatHelper.animatorMap;
                // If the view is already laid out, the sticker is added now; otherwise the add is
                // posted to the view's message queue and runs later.
                if (ViewCompatHelper.LayoutApi.isLaidOut(obCShapeStickerView)) {
                    obCShapeStickerView.addSticker(sticker, 1, 1);
                } else {
                    obCShapeStickerView.post(new AddStickerRunnable(obCShapeStickerView, sticker));
                }
            }
            this.activity.refreshView();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public boolean onLoadFailed(GlideException exception, Object model, Target<Bitmap> target, boolean isFirstResource) {
        ObCShapeMainActivity obCShapeMainActivity = this.activity;
        int state = ObCShapeMainActivity.LOAD_STATE;
        obCShapeMainActivity.hideLoadingView();
        this.activity.refreshView();
        return false;
    }
}
