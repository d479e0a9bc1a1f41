/*
 * Keeps an ImageView's drawable tinted. loadFromAttributes reads srcCompat, tint and tintMode from
 * the AppCompatImageView styleable and must see the attributes before the view is used.
 * applyImageTint runs after each image change. On SDK 21 it builds a tint from the view's current
 * image tint list and mode and applies it to the drawable through TintHelper. Otherwise it falls
 * back to the tintInfo field. setImageResourceId loads a drawable by id and always re-applies the
 * tint.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ImageView;

public final class ImageViewHelper {
    /**
     * A scratch TintInfo, created on first use and reused by applyImageTint.
     */
    public TintInfo imageTintInfo;
    public final ImageView imageView;
    /**
     * Fallback tint. Nothing is applied from it while it is null.
     */
    public TintInfo tintInfo;

    public int resId = 0;

    public ImageViewHelper(ImageView view) {
        this.imageView = view;
    }

    public final void applyImageTint() {
        Drawable drawable = this.imageView.getDrawable();
        if (drawable != null) {
            DrawableCompat2.fixDrawable(drawable);
        }
        if (drawable != null) {
            boolean hasTintList = false;
            // on API 21 the image tint has to be applied to the drawable by hand
            if (Build.VERSION.SDK_INT <= 21 && Build.VERSION.SDK_INT == 21) {
                hasTintList = true;
            }
            if (hasTintList) {
                if (this.imageTintInfo == null) {
                    this.imageTintInfo = new TintInfo();
                }
                TintInfo tintInfo2 = this.imageTintInfo;
                // The scratch object is cleared on every call, so a tint list or mode from an
                // earlier call cannot carry over.
                tintInfo2.mTintList = null;
                tintInfo2.mHasTintList = false;
                tintInfo2.mTintMode = null;
                tintInfo2.mHasTintMode = false;

                ColorStateList tintList = ImageViewCompat.getImageTintList(this.imageView);
                if (tintList != null) {
                    tintInfo2.mHasTintList = true;
                    tintInfo2.mTintList = tintList;
                }
                PorterDuff.Mode tintMode = ImageViewCompat.getImageTintMode(this.imageView);
                if (tintMode != null) {
                    tintInfo2.mHasTintMode = true;
                    tintInfo2.mTintMode = tintMode;
                }
                // With neither a tint list nor a tint mode on the view, control falls through to
                // the tintInfo fallback below.
                if (tintInfo2.mHasTintList || tintInfo2.mHasTintMode) {
                    TintHelper.tintDrawable(drawable, tintInfo2, this.imageView.getDrawableState());
                    return;
                }
            }
            TintInfo tintInfo3 = this.tintInfo;
            if (tintInfo3 != null) {
                TintHelper.tintDrawable(drawable, tintInfo3, this.imageView.getDrawableState());
            }
        }
    }

    public final void loadFromAttributes(AttributeSet attributeSet, int defStyleAttr) {
        Context context = this.imageView.getContext();
        // The typed array holds a resource that the finally block must recycle, even if a step
        // below throws.
        TintTypedArray tta = TintTypedArray.obtainStyledAttributes(context, attributeSet, R_styleable.AppCompatImageView, defStyleAttr);

        ViewCompatHelper.saveAttributeDataForStyleable(this.imageView, this.imageView.getContext(), R_styleable.AppCompatImageView, attributeSet, tta.b, defStyleAttr);

        try {
            Drawable drawable = this.imageView.getDrawable();
            if (drawable == null) {
                // srcCompat is read only when the view has no drawable yet. -1 marks the attribute
                // as absent.
                int srcId = tta.i(R_styleable.AppCompatImageView_srcCompat, -1);
                if (srcId != -1) {
                    drawable = Logger.getDrawable(this.imageView.getContext(), srcId);
                    if (drawable != null) {
                        this.imageView.setImageDrawable(drawable);
                    }
                }
            }
            if (drawable != null) {
                DrawableCompat2.fixDrawable(drawable);
            }
            if (tta.hasValue(R_styleable.AppCompatImageView_tint)) {
                ImageView imageView2 = this.imageView;
                ColorStateList tintList = tta.getColorStateList(R_styleable.AppCompatImageView_tint);

                int apiVersion = Build.VERSION.SDK_INT;

                ImageViewCompat.setImageTintList(imageView2, tintList);

                // On SDK 21 the drawable is given the view's drawable state and set again, but
                // only when a drawable and a tint list are both present.
                if (apiVersion == 21) {
                    Drawable drawable2 = imageView2.getDrawable();
                    if (drawable2 != null && ImageViewCompat.getImageTintList(imageView2) != null) {
                        if (drawable2.isStateful()) {
                            drawable2.setState(imageView2.getDrawableState());
                        }
                        imageView2.setImageDrawable(drawable2);
                    }
                }
            }
            if (tta.hasValue(R_styleable.AppCompatImageView_tintMode)) {
                ImageView imageView3 = this.imageView;
                PorterDuff.Mode tintMode = DrawableCompat2.parseTintMode(tta.h(R_styleable.AppCompatImageView_tintMode, -1), null);

                int apiVersion = Build.VERSION.SDK_INT;

                ImageViewCompat.setImageTintMode(imageView3, tintMode);

                if (apiVersion == 21) {
                    Drawable drawable3 = imageView3.getDrawable();
                    // This refresh after setting the tint mode also requires a tint list, not a
                    // tint mode.
                    if (drawable3 != null && ImageViewCompat.getImageTintList(imageView3) != null) {
                        if (drawable3.isStateful()) {
                            drawable3.setState(imageView3.getDrawableState());
                        }
                        imageView3.setImageDrawable(drawable3);
                    }
                }
            }
        } finally {
            tta.recycle();
        }
    }

    public final void setImageResourceId(int resourceId) {
        // Resource id 0 clears the image. Either way the tint is applied again afterwards.
        if (resourceId != 0) {
            Drawable drawable = Logger.getDrawable(this.imageView.getContext(), resourceId);
            if (drawable != null) {
                DrawableCompat2.fixDrawable(drawable);
            }
            this.imageView.setImageDrawable(drawable);
        } else {
            this.imageView.setImageDrawable(null);
        }
        applyImageTint();
    }
}
