/*
 * Sticker that paints a Drawable inside a destW by destH rectangle after applying the sticker's
 * matrix to the canvas. A shown or hidden state decides whether draw paints and whether getWidth
 * and getHeight report a size. The drawable can be swapped or resized, and when the sticker
 * carries an SVG it is regenerated as a picture at the new size. The flip and 3D rotation methods
 * build their matrices around the sticker's center, and release drops the drawable, camera and
 * shadow references.
 */
package unnamed;

import android.graphics.Camera;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Picture;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.PictureDrawable;
import android.text.TextPaint;

public class DrawableSticker extends Sticker {

    // 1 = shown, 2 = hidden
    private int CURRENT_TYPE = 1;

    private Drawable drawable;
    /**
     * Set together with drawable by the constructor and the three-argument setDrawable; the
     * one-argument setDrawable and SVG resizing replace only drawable and leave this one.
     */
    private Drawable originalDrawable;
    /**
     * Rectangle anchored at the origin, applied to both drawables on every draw.
     */
    private Rect realBounds;

    private Camera camera; //here use android.graphics.Camera,but not android.hardware.Camera

    private Matrix cameraMatrix;
    private Matrix flipHMatrix;
    private Matrix flipVMatrix;
    /**
     * The cast truncates in the constructor and setDrawable (120.9 becomes 120), while
     * setStickerWidthAndHeight rounds (120.5 becomes 121).
     */
    private int destW;
    private int destH;
    /** The drawable alpha (0 to 255) that setAlpha last gave; a new sticker draws fully opaque. */
    private float mOpacity = 255f;

    private int stickerIndex = -1;

    public DrawableSticker(final Drawable drawable, final float destW, final float destH) {
        this.drawable = drawable;
        this.originalDrawable = drawable;
        this.destW = (int) destW;
        this.destH = (int) destH;
        realBounds = new Rect(0, 0, this.destW, this.destH);
        CURRENT_TYPE = 1;
    }

    @Override
    public final void draw(final Canvas canvas) {
        try {
            canvas.save();
            // Concatenating the sticker matrix lets the drawable paint in its own coordinates
            // starting at zero while the matrix places it on the canvas.
            canvas.concat(getMatrix());

            drawable.setBounds(realBounds);
            originalDrawable.setBounds(realBounds);

        // The hidden state restores the canvas without painting; the default branch paints like
        // the shown state.
        switch (CURRENT_TYPE) {
            case 1:
                    if (drawable != null) {
                        drawable.draw(canvas);
                        canvas.restore();
                    }
                break;
            case 2:
                    if (this.drawable != null) {
                        canvas.restore();
                    }
                break;
            default:
                    if (drawable != null) {
                        drawable.draw(canvas);
                        canvas.restore();
                    }
                    break;
            }
        } catch (final Throwable loadFailed) {
            loadFailed.printStackTrace();
            // Restores the save made at the top so a failed draw does not leave the sticker matrix
            // on the canvas.
            canvas.restore();
        }
    }

    public final void draw3DRotation() {
        // Integer division, so a width of 101 gives a pivot of 50.
        final float dx = getWidth() / 2;
        final float dy = getHeight() / 2;

        if (camera == null) {
            camera = new Camera();
        }

        if (cameraMatrix == null) {
            cameraMatrix = new Matrix();
        }

        camera.save();
        cameraMatrix.reset();
        final float rotate_x = getXrotate();
        final float rotate_y = getYrotate();
        camera.rotateX(rotate_x);
        camera.rotateY(rotate_y);
        camera.getMatrix(cameraMatrix);
        camera.restore();
        // Shifting by the center before the camera matrix and back after it makes the rotation
        // pivot on the middle of the sticker.
        cameraMatrix.preTranslate(-dx, -dy);
        cameraMatrix.postTranslate(dx, dy);

        // Dropped so the next call starts from a new Camera.
        camera = null;
    }

    public final void flipH() {
        final float dx = getWidth() / 2.0f;
        final float dy = getHeight() / 2.0f;
        if (camera == null) {
            camera = new Camera();
        }
        if (flipHMatrix == null) {
            this.flipHMatrix = new Matrix();
        }
        camera.save();
        flipHMatrix.reset();
        camera.getMatrix(flipHMatrix);
        camera.restore();
        // The pivot is a quarter of the size: a width of 200 gives dx 100 and pivot x 50, and the
        // pre-translate then shifts by -100.
        flipHMatrix.preScale(-1.0f, 1.0f, dx / 2.0f, dy / 2.0f);
        flipHMatrix.preTranslate(-dx, 0.0f);
        camera = null;
    }

    public final void flipV() {
        final float dx = getWidth() / 2.0f;
        final float dy = getHeight() / 2.0f;
        if (camera == null) {
            camera = new Camera();
        }
        if (this.flipVMatrix == null) {
            this.flipVMatrix = new Matrix();
        }
        camera.save();
        flipVMatrix.reset();
        camera.getMatrix(flipVMatrix);
        camera.restore();
        flipVMatrix.preScale(1.0f, -1.0f, dx / 2.0f, dy / 2.0f);
        // Mirrors flipH on the vertical axis and shifts by half the height instead.
        flipVMatrix.preTranslate(0.0f, -dy);
        camera = null;
    }

    @Override
    public final Drawable getDrawable() {
        return drawable;
    }

    @Override
    public final int getWidth() {
        // Only the shown state reports a size; a positive destW wins, otherwise the intrinsic
        // width is used, so destW 0 over a 64-pixel image gives 64. Hidden gives 0.
        if (CURRENT_TYPE == 1) {
            if (destW > 0) {
                return destW;
            }
        return drawable.getIntrinsicWidth();
        }

        return 0;
    }

    @Override
    public final int getHeight() {
        if (CURRENT_TYPE == 1) {
            if (destH > 0) {
                return destH;
            }
        return drawable.getIntrinsicHeight();
        }

        return 0;
    }

    public final float getOpacity() {
        return mOpacity;
    }

    @Override
    public final String getText() {
        return null;
    }

    @Override
    public final TextPaint getTextPaint() {
        return null;
    }

    public final Drawable getOriginalDrawable() {
        return originalDrawable;
    }

    public final void hideSticker() {
        CURRENT_TYPE = 2;
    }

    @Override
    public final void release() {
        // Superclass cleanup runs first, then each local reference is cleared.
        super.release();
        if (drawable != null) {
            drawable = null;
        }

        if (originalDrawable != null) {
            originalDrawable = null;
        }

        if (camera != null) {
            camera = null;
        }

        if (getStickerShadowBitmap() != null) {
            setStickerShadowBitmap(null);
        }

        if (getStickerShadowPaint() != null) {
            setStickerShadowPaint(null);
        }
    }

    @Override
    public final DrawableSticker setAlpha(final int opacity) {
        // Kept as a float copy of the int passed in, so getOpacity returns exactly that value.
        this.mOpacity = opacity;
        this.drawable.setAlpha(opacity);
        return this;
    }

    @Override
    public final Sticker setDrawable(final Drawable drawable, final float destW, final float destH) {
        this.drawable = drawable;
        this.originalDrawable = drawable;
        this.destW = (int) destW;
        this.destH = (int) destH;
        realBounds = new Rect(0, 0, this.destW, this.destH);
        return this;
    }

    @Override
    public final DrawableSticker setDrawable(final Drawable drawable) {
        this.drawable = drawable;
        return this;
    }

    public final DrawableSticker setStickerWidthAndHeight(final float destW, final float destH) {
        this.destW = Math.round(destW);
        this.destH = Math.round(destH);

        // With an SVG the drawable is rebuilt at the new size rather than stretched.
        SvgImage svgImage = getSVG();
        if (svgImage != null) {
            svgImage.setWidth(this.destW);
            svgImage.setHeight(this.destH);

            Picture picture = svgImage.toPicture();
            drawable = new PictureDrawable(picture);
        }
        // Uses getWidth and getHeight, so a hidden sticker gets an empty 0 by 0 rectangle here
        // even when destW and destH are set.
        realBounds = new Rect(0, 0, getWidth(), getHeight());
        return this;
    }

    public final void showSticker() {
        CURRENT_TYPE = 1;
    }
}
