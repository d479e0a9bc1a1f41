/*
 * Glide listener that rebuilds a sticker around a newly loaded drawable. When the drawable for a
 * sticker URL arrives, it creates a sticker of the same kind and copies over the old sticker's
 * size, styling, shadow, adjustments and mask. It then swaps the new sticker into the StickerView,
 * refreshes the view and tells EditorFragment which URL was replaced. A failed load changes
 * nothing.
 */
package unnamed;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.target.Target;

import android.graphics.drawable.Drawable;

import com.ui.editor.fragment.EditorFragment;
import com.ui.view.sticker.StickerView;

public final class StickerLoadListener implements RequestListener<Drawable> {

    public final EditorFragment fragment;
    public final Sticker sticker;
    public final String url;
    public final StickerView stickerView;

    public StickerLoadListener(EditorFragment editorFragment, Sticker sticker, String url, StickerView stickerView) {
        this.fragment = editorFragment;
        this.sticker = sticker;
        this.url = url;
        this.stickerView = stickerView;
    }

    @Override
    public boolean onLoadFailed(GlideException glideException, Object model, Target<Drawable> target, boolean isFirstResource) {
        // Returning false lets Glide go on with the target's own failure handling.
        int count = EditorFragment.stickerCount;
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable obj, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        Drawable drawable = (Drawable) obj;
        try {
            Sticker original = this.sticker;
            // Only DrawableSticker and DrawableSticker2 map to a new sticker. Any other type
            // yields null, so setUrl throws and the catch below leaves the view unchanged.
            Sticker drawableSticker = original instanceof DrawableSticker ? new DrawableSticker(drawable, this.sticker.getWidth(), this.sticker.getHeight()) : original instanceof DrawableSticker2 ? new DrawableSticker2(drawable, this.sticker.getWidth(), this.sticker.getHeight()) : null;
            drawableSticker.setUrl(this.url);
            // Opacity is copied only from a DrawableSticker; otherwise it defaults to 100. The int
            // cast truncates it, so 75.6 becomes alpha 75.
            float opacity = 100.0f;
            Sticker current = this.sticker;
            if (current instanceof DrawableSticker) {
                opacity = ((DrawableSticker) current).getOpacity();
            }
            drawableSticker.setAlpha((int) opacity);
            drawableSticker.setStickerColorChange(true);
            drawableSticker.setColor(this.sticker.getColor());
            drawableSticker.setStickerMaskColor(this.sticker.getStickerMaskColor());
            drawableSticker.setStickerMaskObGradientColor(this.sticker.getStickerMaskObGradientColor());
            drawableSticker.setIsFree(this.sticker.getIsFree());
            drawableSticker.setXrotate(this.sticker.getXrotate());
            drawableSticker.setYrotate(this.sticker.getYrotate());
            drawableSticker.setStickerLock(this.sticker.isStickerLock());
            drawableSticker.setStickerFlipHorizontally(this.sticker.isStickerFlipHorizontally());
            drawableSticker.setStickerFlipVertically(this.sticker.isStickerFlipVertically());
            drawableSticker.setShadowEnable(this.sticker.isShadowEnable());
            drawableSticker.setStickerShadowDx(this.sticker.getStickerShadowDx());
            drawableSticker.setStickerShadowWidth(this.sticker.getStickerShadowDx());
            drawableSticker.setStickerShadowDy(this.sticker.getStickerShadowDy());
            drawableSticker.setStickerShadowHeight(this.sticker.getStickerShadowDy());
            drawableSticker.setStickerShadowBlurRadius(this.sticker.getStickerShadowBlurRadius());
            drawableSticker.setStickerShadowColor(this.sticker.getStickerShadowColor());
            drawableSticker.setStickerShadowOpacity(this.sticker.getStickerShadowOpacity());
            drawableSticker.setStickerFilterName(this.sticker.getStickerFilterName());
            drawableSticker.setStickerFilterValue(this.sticker.getStickerFilterValue());
            drawableSticker.setStickerBrightnessChange(this.sticker.getStickerBrightnessChange());
            drawableSticker.setStickerContrastChange(this.sticker.getStickerContrastChange());
            drawableSticker.setStickerSharpnessChange(this.sticker.getStickerSharpnessChange());
            drawableSticker.setStickerExposureChange(this.sticker.getStickerExposureChange());
            drawableSticker.setStickerSaturationChange(this.sticker.getStickerSaturationChange());
            drawableSticker.setStickerWarmthChange(this.sticker.getStickerWarmthChange());
            drawableSticker.setStickerHighlightChange(this.sticker.getStickerHighlightChange());
            drawableSticker.setStickerVignetteChange(this.sticker.getStickerVignetteChange());
            drawableSticker.setStickerBlurChange(this.sticker.getStickerBlurChange());
            drawableSticker.setMaskImage(this.sticker.getMaskImage());
            drawableSticker.setStickerBlendFilter(this.sticker.getStickerBlendFilter());
            drawableSticker.setDrawingSticker(this.sticker.isDrawingSticker());
            // The view is refreshed after the replacement so the new drawable is drawn; the
            // fragment is notified last, once the view already holds the new sticker.
            this.stickerView.replaceSticker(drawableSticker);
            this.stickerView.refresh();
            EditorFragment.onStickerReplaced(this.fragment, this.url);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // Returning false lets Glide also deliver the drawable to its target.
        return false;
    }
}
