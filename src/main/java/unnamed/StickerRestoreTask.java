/*
 * Restores one saved sticker onto a StickerView: run rescales the saved position from a base
 * canvas to the view's current size, places the sticker through its matrix, adds it to the view's
 * sticker list, tells the view's event handler, and then copies the saved styling from the
 * StickerJson onto it. Stickers whose saved matrix values fail StickerView.checkMatrixValues and
 * that carry an X or Y angle or an enabled shadow are rebuilt as a new DrawableSticker sized from
 * the saved matrix scale; others reuse the given sticker. View size is read when run executes, so
 * a view of size 0 gives zero scale factors.
 */
package unnamed;

import android.graphics.Color;

import com.ui.view.sticker.StickerView;

public final class StickerRestoreTask implements Runnable {
    public final StickerView stickerView;
    public final Sticker sticker;
    public final StickerJson stickerConfig;
    /**
     * Id given to whichever sticker, the given one or the rebuilt one, ends up in the view.
     */
    public final int stickerId;
    /**
     * Saved position in base-canvas units; run multiplies it by the view-to-base factor to get the
     * translation in view pixels.
     */
    public final float relativeX;
    public final float relativeY;
    /**
     * Canvas size the saved position was recorded against; dividing the view's size by it gives
     * the scale factors, and a zero base gives infinite or NaN factors.
     */
    public final float baseWidth;
    public final float baseHeight;
    /**
     * Angle in degrees passed to postRotate after narrowing from double to float.
     */
    public final double rotation;

    /**
     * The float scale and the trailing boolean are accepted but not stored, so run never sees
     * them; the sticker must be a DrawableSticker, which the later branch relies on.
     */
    public StickerRestoreTask(StickerView stickerView, DrawableSticker sticker, StickerJson stickerConfig, int stickerId, float relativeX, float relativeY, float baseWidth, float baseHeight, float unusedScale, double rotation, boolean unusedFlag) {
        this.stickerView = stickerView;
        this.sticker = sticker;
        this.stickerConfig = stickerConfig;
        this.stickerId = stickerId;
        this.relativeX = relativeX;
        this.relativeY = relativeY;
        this.baseWidth = baseWidth;
        this.baseHeight = baseHeight;
        this.rotation = rotation;
    }

    @Override
    public final void run() {
        StickerView stickerView = this.stickerView;
        Sticker sticker = this.sticker;
        StickerJson stickerConfig = this.stickerConfig;
        int stickerId = this.stickerId;
        float relativeX = this.relativeX;
        float relativeY = this.relativeY;
        float baseWidth = this.baseWidth;
        float baseHeight = this.baseHeight;
        double rotation = this.rotation;
        // If either the sticker or its saved config is null, run does nothing: no sticker is added
        // and no handler is called.
        if (sticker != null && stickerConfig != null) {
            // Per-axis factor from base canvas to view; for example a 1080-pixel-wide view with
            // baseWidth 540 gives 2.0, so relativeX 100 becomes offsetX 200.
            float width = ((float) stickerView.getWidth()) / baseWidth;
            float height = ((float) stickerView.getHeight()) / baseHeight;
            sticker.getWidth();
            sticker.getHeight();
            float offsetX = relativeX * width;
            float offsetY = relativeY * height;
            // Post-concatenation applies the rotation first, then the view factors, then the
            // offset, so the offset itself is neither rotated nor scaled. This matrix belongs to
            // the given sticker, which joins the view only in the reuse branch; the rebuild branch
            // builds its own matrix.
            sticker.getMatrix().postRotate((float) rotation);
            sticker.getMatrix().postScale(width, height);
            sticker.getMatrix().postTranslate(offsetX, offsetY);
            sticker.getWidth();
            sticker.getCurrentScale();
            sticker.getWidth();
            sticker.getCurrentScale();
            // values needs at least five entries: indices 0 and 1 feed scaleX, and indices 3 and 4
            // feed scaleY.
            float[] values = stickerConfig.getValues();
            // scale factors taken from the saved matrix values
            float scaleX = (float) CommonUtils2.sqrtOfPowPlus(values[1], 2.0d, Math.pow(values[0], 2.0d));
            float scaleY = (float) CommonUtils2.sqrtOfPowPlus(values[3], 2.0d, Math.pow(values[4], 2.0d));
            // Rebuild only when checkMatrixValues rejects the saved values and the config has a
            // non-zero X angle, a non-zero Y angle or an enabled shadow; a null angle or a null
            // shadow flag counts as absent.
            if (!StickerView.checkMatrixValues(values) && ((stickerConfig.getXAngle() != null && stickerConfig.getXAngle().floatValue() != 0.0f) || ((stickerConfig.getYAngle() != null && stickerConfig.getYAngle().floatValue() != 0.0f) || (stickerConfig.getShadowEnable() != null && stickerConfig.getShadowEnable().booleanValue())))) {
                // Size is the saved width or height divided by the saved matrix scale, then
                // converted to view units; e.g. a saved width of 300, scaleX 1.5 and a view factor
                // of 2.0 give 400.
                DrawableSticker drawableSticker = new DrawableSticker(sticker.getDrawable(), (stickerConfig.getWidth().floatValue() / scaleX) * width, (stickerConfig.getHeight().floatValue() / scaleY) * height);
                drawableSticker.getMatrix().postRotate((float) rotation);
                // This matrix is scaled by the saved matrix factors rather than the view factors,
                // while the rotation and the view-scaled offsets match the given sticker's.
                drawableSticker.getMatrix().postScale(scaleX, scaleY);
                drawableSticker.getMatrix().postTranslate(offsetX, offsetY);
                // Besides the drawable, only the URL comes from the given sticker; opacity,
                // visibility, lock and the drawing flag come from the saved config.
                drawableSticker.setUrl(sticker.getUrl());
                drawableSticker.setAlpha(stickerConfig.getOpacity());
                drawableSticker.setStickerVisible(stickerConfig.getStickerVisible());
                drawableSticker.setStickerLock(stickerConfig.getStickerLock());
                drawableSticker.setDrawingSticker(stickerConfig.isDrawingSticker());
                // currentSticker is set before the add and the handler call, so the styling block
                // below reaches this new sticker through that field.
                stickerView.currentSticker = drawableSticker;
                drawableSticker.setId(stickerId);
                drawableSticker.setStickerType(stickerConfig.getStickerType());
                stickerView.setStickerVisibilityNew(drawableSticker);
                stickerView.stickers.add(drawableSticker);
                // An index of -1 falls back to the sticker's list position, which is size - 1
                // right after the add; a saved stickerIndex other than -1 replaces it near the end
                // of the block.
                if (drawableSticker.getIndex().intValue() == -1) {
                    drawableSticker.setIndex(stickerView.stickers.size() - 1);
                }
                // The handler, when set, is told before any colour, shadow or filter values are
                // applied.
                StickerView.StickerEventHandler stickerEventHandler = stickerView.stickerEventHandler;
                if (stickerEventHandler != null) {
                    stickerEventHandler.onStickerAdded(drawableSticker);
                }
                // Styling goes through stickerView.currentSticker rather than the local variable,
                // so it lands on whatever that field holds once the handler returns.
                if (stickerView.currentSticker != null) {
                    stickerConfig.toString();
                    // Angles are copied whenever present, including zero.
                    if (stickerConfig.getXAngle() != null) {
                        stickerView.currentSticker.setXrotate(stickerConfig.getXAngle().floatValue());
                    }
                    if (stickerConfig.getYAngle() != null) {
                        stickerView.currentSticker.setYrotate(stickerConfig.getYAngle().floatValue());
                    }
                    // Null or empty colour strings are skipped; otherwise the formatted string
                    // goes to Color.parseColor, which throws IllegalArgumentException on text it
                    // cannot parse, ending run with the sticker already added.
                    if (!(stickerConfig.getColor() == null || stickerConfig.getColor().isEmpty())) {
                        stickerView.currentSticker.setColor(Color.parseColor(ActivityUtils.formatColor(stickerConfig.getColor())));
                    }
                    if (!(stickerConfig.getStickerMaskColor() == null || stickerConfig.getStickerMaskColor().isEmpty())) {
                        stickerView.currentSticker.setStickerMaskColor(Color.parseColor(ActivityUtils.formatColor(stickerConfig.getStickerMaskColor())));
                    }
                    if (stickerConfig.getStickerMaskObGradientColor() != null) {
                        stickerView.currentSticker.setStickerMaskObGradientColor(stickerConfig.getStickerMaskObGradientColor());
                    }
                    // Flips are only switched on from the config, never off.
                    if (stickerConfig.getIsFlipVertical()) {
                        stickerView.currentSticker.setStickerFlipVertically(true);
                    }
                    if (stickerConfig.getIsFlipHorizontal()) {
                        stickerView.currentSticker.setStickerFlipHorizontally(true);
                    }
                    if (stickerConfig.getShadowEnable() != null) {
                        stickerView.currentSticker.setShadowEnable(stickerConfig.getShadowEnable());
                    }
                    // The saved shadow width sets both the shadow's x offset and its width; the
                    // saved shadow height does the same for y.
                    if (stickerConfig.getShadowWidth() != null) {
                        stickerView.currentSticker.setStickerShadowDx(stickerConfig.getShadowWidth());
                        stickerView.currentSticker.setStickerShadowWidth(stickerConfig.getShadowWidth());
                    }
                    if (stickerConfig.getShadowHeight() != null) {
                        stickerView.currentSticker.setStickerShadowDy(stickerConfig.getShadowHeight());
                        stickerView.currentSticker.setStickerShadowHeight(stickerConfig.getShadowHeight());
                    }
                    if (stickerConfig.getShadowRadius() != null) {
                        stickerView.currentSticker.setStickerShadowBlurRadius(stickerConfig.getShadowRadius());
                    }
                    if (stickerConfig.getShadowOpacity() != null) {
                        stickerView.currentSticker.setStickerShadowOpacity(stickerConfig.getShadowOpacity());
                    }
                    if (stickerConfig.getShadowColor() != null) {
                        stickerView.currentSticker.setStickerShadowColor(Color.parseColor(ActivityUtils.formatColor(stickerConfig.getShadowColor())));
                    }
                    // The filter value is applied only together with a non-empty filter name.
                    if (!(stickerConfig.getFilterName() == null || stickerConfig.getFilterName().isEmpty())) {
                        stickerView.currentSticker.setStickerFilterName(stickerConfig.getFilterName());
                        stickerView.currentSticker.setStickerFilterValue(stickerConfig.getFilterValue());
                    }
                    // Each adjustment is applied only when its saved value is non-null; otherwise
                    // the sticker keeps its current value.
                    if (stickerConfig.getBrightness() != null) {
                        stickerView.currentSticker.setStickerBrightnessChange(stickerConfig.getBrightness());
                    }
                    if (stickerConfig.getContrast() != null) {
                        stickerView.currentSticker.setStickerContrastChange(stickerConfig.getContrast());
                    }
                    if (stickerConfig.getExposure() != null) {
                        stickerView.currentSticker.setStickerExposureChange(stickerConfig.getExposure());
                    }
                    if (stickerConfig.getSaturation() != null) {
                        stickerView.currentSticker.setStickerSaturationChange(stickerConfig.getSaturation());
                    }
                    if (stickerConfig.getWarmth() != null) {
                        stickerView.currentSticker.setStickerWarmthChange(stickerConfig.getWarmth());
                    }
                    if (stickerConfig.getSharpness() != null) {
                        stickerView.currentSticker.setStickerSharpnessChange(stickerConfig.getSharpness());
                    }
                    if (stickerConfig.getHighlights() != null) {
                        stickerView.currentSticker.setStickerHighlightChange(stickerConfig.getHighlights());
                    }
                    if (stickerConfig.getVignette() != null) {
                        stickerView.currentSticker.setStickerVignetteChange(stickerConfig.getVignette());
                    }
                    if (stickerConfig.getBlurValue() != null) {
                        stickerView.currentSticker.setStickerBlurChange(stickerConfig.getBlurValue());
                    }
                    if (!(stickerConfig.getMaskImage() == null || stickerConfig.getMaskImage().isEmpty())) {
                        stickerView.currentSticker.setMaskImage(stickerConfig.getMaskImage());
                    }
                    if (!(stickerConfig.getBlendFilter() == null || stickerConfig.getBlendFilter().isEmpty())) {
                        stickerView.currentSticker.setStickerBlendFilter(stickerConfig.getBlendFilter());
                    }
                    // A saved index of -1 keeps the position-based index from above.
                    if (stickerConfig.getStickerIndex().intValue() != -1) {
                        stickerView.currentSticker.setIndex(stickerConfig.getStickerIndex());
                    }
                    stickerConfig.toString();
                    // Refresh follows all styling, then visibility is applied again to the styled
                    // sticker.
                    stickerView.refresh();
                    stickerView.setStickerVisibilityNew(stickerView.currentSticker);
                }
            } else if (sticker instanceof DrawableSticker) {
                sticker.setId(stickerId);
                sticker.setStickerType(stickerConfig.getStickerType());
                sticker.setStickerVisible(stickerConfig.getStickerVisible());
                sticker.setAlpha(stickerConfig.getOpacity());
                sticker.setStickerLock(stickerConfig.getStickerLock());
                sticker.setDrawingSticker(stickerConfig.isDrawingSticker());
                // The add, the index fallback and the handler notification follow the same order
                // as in the rebuild branch.
                stickerView.stickers.add(sticker);
                if (sticker.getIndex().intValue() == -1) {
                    sticker.setIndex(stickerView.stickers.size() - 1);
                }
                StickerView.StickerEventHandler eventHandler = stickerView.stickerEventHandler;
                if (eventHandler != null) {
                    eventHandler.onStickerAdded(sticker);
                }
                stickerConfig.toString();
                if (!(stickerConfig.getColor() == null || stickerConfig.getColor().isEmpty())) {
                    sticker.setColor(Color.parseColor(ActivityUtils.formatColor(stickerConfig.getColor())));
                }
                if (!(stickerConfig.getStickerMaskColor() == null || stickerConfig.getStickerMaskColor().isEmpty())) {
                    sticker.setStickerMaskColor(Color.parseColor(ActivityUtils.formatColor(stickerConfig.getStickerMaskColor())));
                }
                if (stickerConfig.getStickerMaskObGradientColor() != null) {
                    sticker.setStickerMaskObGradientColor(stickerConfig.getStickerMaskObGradientColor());
                }
                // Flips are only switched on, so a sticker that is already flipped stays flipped.
                if (stickerConfig.getIsFlipVertical()) {
                    sticker.setStickerFlipVertically(true);
                }
                if (stickerConfig.getIsFlipHorizontal()) {
                    sticker.setStickerFlipHorizontally(true);
                }
                if (stickerConfig.getShadowEnable() != null) {
                    sticker.setShadowEnable(stickerConfig.getShadowEnable());
                }
                // Width and height each feed two shadow setters, as in the rebuild branch.
                if (stickerConfig.getShadowWidth() != null) {
                    sticker.setStickerShadowDx(stickerConfig.getShadowWidth());
                    sticker.setStickerShadowWidth(stickerConfig.getShadowWidth());
                }
                if (stickerConfig.getShadowHeight() != null) {
                    sticker.setStickerShadowDy(stickerConfig.getShadowHeight());
                    sticker.setStickerShadowHeight(stickerConfig.getShadowHeight());
                }
                if (stickerConfig.getShadowRadius() != null) {
                    sticker.setStickerShadowBlurRadius(stickerConfig.getShadowRadius());
                }
                if (stickerConfig.getShadowOpacity() != null) {
                    sticker.setStickerShadowOpacity(stickerConfig.getShadowOpacity());
                }
                if (stickerConfig.getShadowColor() != null) {
                    sticker.setStickerShadowColor(Color.parseColor(ActivityUtils.formatColor(stickerConfig.getShadowColor())));
                }
                if (!(stickerConfig.getFilterName() == null || stickerConfig.getFilterName().isEmpty())) {
                    sticker.setStickerFilterName(stickerConfig.getFilterName());
                    sticker.setStickerFilterValue(stickerConfig.getFilterValue());
                }
                if (stickerConfig.getBrightness() != null) {
                    sticker.setStickerBrightnessChange(stickerConfig.getBrightness());
                }
                if (stickerConfig.getContrast() != null) {
                    sticker.setStickerContrastChange(stickerConfig.getContrast());
                }
                if (stickerConfig.getExposure() != null) {
                    sticker.setStickerExposureChange(stickerConfig.getExposure());
                }
                if (stickerConfig.getSaturation() != null) {
                    sticker.setStickerSaturationChange(stickerConfig.getSaturation());
                }
                if (stickerConfig.getWarmth() != null) {
                    sticker.setStickerWarmthChange(stickerConfig.getWarmth());
                }
                if (stickerConfig.getSharpness() != null) {
                    sticker.setStickerSharpnessChange(stickerConfig.getSharpness());
                }
                if (stickerConfig.getHighlights() != null) {
                    sticker.setStickerHighlightChange(stickerConfig.getHighlights());
                }
                if (stickerConfig.getVignette() != null) {
                    sticker.setStickerVignetteChange(stickerConfig.getVignette());
                }
                if (stickerConfig.getBlurValue() != null) {
                    sticker.setStickerBlurChange(stickerConfig.getBlurValue());
                }
                if (!(stickerConfig.getMaskImage() == null || stickerConfig.getMaskImage().isEmpty())) {
                    sticker.setMaskImage(stickerConfig.getMaskImage());
                }
                if (!(stickerConfig.getBlendFilter() == null || stickerConfig.getBlendFilter().isEmpty())) {
                    sticker.setStickerBlendFilter(stickerConfig.getBlendFilter());
                }
                // Same index rule as the rebuild branch: -1 keeps the list-position index.
                if (stickerConfig.getStickerIndex().intValue() != -1) {
                    sticker.setIndex(stickerConfig.getStickerIndex());
                }
                // Here currentSticker is assigned only after styling, because styling is applied
                // to the sticker directly instead of through the field.
                stickerView.currentSticker = sticker;
                stickerConfig.toString();
                // Refresh and visibility run last, after the sticker is fully styled.
                stickerView.refresh();
                stickerView.setStickerVisibilityNew(sticker);
            }
        }
    }
}
