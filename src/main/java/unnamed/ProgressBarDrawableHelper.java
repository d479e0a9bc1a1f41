/*
 * Reads a progress bar's indeterminate and progress drawables from its style attributes. Any
 * bitmap found in them is rebuilt as a tiled, rounded shape. tileDrawable walks drawables
 * recursively: wrappers get their inner drawable replaced in place, and layer lists are copied
 * layer by layer with their ids and, from API 23, their layout. Progress layers and indeterminate
 * frames are wrapped in a horizontal ClipDrawable, so the drawable's level decides how much is
 * drawn.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Shader;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ProgressBar;

import androidx.appcompat.widget.TintTypedArray;
import androidx.core.graphics.drawable.WrappedDrawable;

public class ProgressBarDrawableHelper {
    /**
     * Order matters: applyAttributes reads index 0 as the indeterminate drawable and index 1 as
     * the progress drawable.
     */
    public static final int[] DRAWABLE_ATTRS = {
            android.R.attr.indeterminateDrawable, android.R.attr.progressDrawable
    };

    /**
     * Set only once, to the first bitmap that tileDrawable converts; later bitmaps do not replace
     * it.
     */
    public Bitmap cachedBitmap;

    public final ProgressBar progressBar;

    public ProgressBarDrawableHelper(ProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    /**
     * Applies the indeterminate and progress drawables from the given attributes,
     * replacing bitmap drawables with tiled ones.
     */
    public void applyAttributes(AttributeSet attrs, int styleAttr) {
        TintTypedArray attributes = TintTypedArray.obtainStyledAttributes(
                progressBar.getContext(), attrs, DRAWABLE_ATTRS, styleAttr, 0);

        Drawable indeterminateDrawable = attributes.getDrawable(0);
        if (indeterminateDrawable != null) {
            // Frames are rebuilt into a new AnimationDrawable that keeps the one-shot setting and
            // each frame's duration.
            if (indeterminateDrawable instanceof AnimationDrawable) {
                AnimationDrawable background = (AnimationDrawable) indeterminateDrawable;
                int n = background.getNumberOfFrames();
                AnimationDrawable newBg = new AnimationDrawable();
                newBg.setOneShot(background.isOneShot());
                for (int i = 0; i < n; i++) {
                    Drawable frame = tileDrawable(background.getFrame(i), true);
                    // Level 10000 is the maximum level, so a clipped frame is drawn in full
                    // instead of being hidden at level 0.
                    frame.setLevel(10000);
                    newBg.addFrame(frame, background.getDuration(i));
                }
                newBg.setLevel(10000);
                indeterminateDrawable = newBg;
            }
            progressBar.setIndeterminateDrawable(indeterminateDrawable);
        }

        Drawable progressDrawable = attributes.getDrawable(1);
        if (progressDrawable != null) {
            progressBar.setProgressDrawable(tileDrawable(progressDrawable, false));
        }
        // The typed array is recycled only after both drawables are read; it must not be used
        // afterwards.
        attributes.recycle();
    }

    /**
     * Replaces bitmap drawables, also inside wrappers and layers, with rounded tiled
     * shape drawables; other drawables are returned unchanged.
     */
    public final Drawable tileDrawable(Drawable drawable, boolean clip) {
        // The wrapper is changed in place and then returned unchanged at the end of the method.
        if (drawable instanceof WrappedDrawable) {
            WrappedDrawable wrapper = (WrappedDrawable) drawable;
            Drawable inner = wrapper.getWrappedDrawable();
            if (inner != null) {
                wrapper.setWrappedDrawable(tileDrawable(inner, clip));
            }
        } else if (drawable instanceof LayerDrawable) {
            LayerDrawable background = (LayerDrawable) drawable;
            int n = background.getNumberOfLayers();
            Drawable[] outDrawables = new Drawable[n];
            for (int i = 0; i < n; i++) {
                // Only layers with the progress or secondaryProgress id are clipped. Other layers,
                // such as a background, are tiled but always drawn in full.
                int id = background.getId(i);
                outDrawables[i] = tileDrawable(
                        background.getDrawable(i),
                        id == android.R.id.progress || id == android.R.id.secondaryProgress);
            }
            LayerDrawable newBg = new LayerDrawable(outDrawables);
            for (int i = 0; i < n; i++) {
                newBg.setId(i, background.getId(i));
                // Layer gravity, size and inset accessors exist only from API 23. On older
                // versions, each copied layer keeps its default layout.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    newBg.setLayerGravity(i, background.getLayerGravity(i));
                    newBg.setLayerWidth(i, background.getLayerWidth(i));
                    newBg.setLayerHeight(i, background.getLayerHeight(i));
                    newBg.setLayerInsetLeft(i, background.getLayerInsetLeft(i));
                    newBg.setLayerInsetRight(i, background.getLayerInsetRight(i));
                    newBg.setLayerInsetTop(i, background.getLayerInsetTop(i));
                    newBg.setLayerInsetBottom(i, background.getLayerInsetBottom(i));
                    newBg.setLayerInsetStart(i, background.getLayerInsetStart(i));
                    newBg.setLayerInsetEnd(i, background.getLayerInsetEnd(i));
                }
            }
            return newBg;
        } else if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            Bitmap bitmap = bitmapDrawable.getBitmap();
            if (cachedBitmap == null) {
                cachedBitmap = bitmap; // Keep the first bitmap seen.
            }
            // Uses a radius of 5 pixels on all four corners, given as eight x/y values.
            float roundedCornersRadius = 5f;
            float[] roundedCornerRadii = {
                    roundedCornersRadius, roundedCornersRadius,
                    roundedCornersRadius, roundedCornersRadius,
                    roundedCornersRadius, roundedCornersRadius,
                    roundedCornersRadius, roundedCornersRadius
            };
            RoundRectShape roundedRectShape = new RoundRectShape(roundedCornerRadii, null, null);

            ShapeDrawable newDrawable = new ShapeDrawable(roundedRectShape);
            // REPEAT along x tiles the bitmap across the width. CLAMP along y extends the bitmap's
            // edge pixels beyond its height.
            BitmapShader bitmapShader = new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.CLAMP);
            newDrawable.getPaint().setShader(bitmapShader); // Tile the bitmap across the rounded shape.

            // Retain the original color filter if there is one
            newDrawable.getPaint().setColorFilter(bitmapDrawable.getPaint().getColorFilter());

            // Wrap in a horizontal clip drawable when clipping is requested.
            return clip
                    ? new ClipDrawable(newDrawable, Gravity.LEFT, ClipDrawable.HORIZONTAL)
                    : newDrawable;
        }
        // Drawables of any other type, and wrappers, are returned as the same instance.
        return drawable;
    }
}
