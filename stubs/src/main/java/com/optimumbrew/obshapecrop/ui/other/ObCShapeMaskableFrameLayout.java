// Stands in for the shape crop library's masking frame (com.optimumbrew.obshapecrop), which can't
// be had: a frame whose children show only inside its mask drawable c. Once the frame has its
// size, ShapeLayoutListener renders c at that size into d, the bitmap the frame masks with.
package com.optimumbrew.obshapecrop.ui.other;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import unnamed.ShapeLayoutListener;

public class ObCShapeMaskableFrameLayout extends FrameLayout {

    /** The mask; children show where it is opaque. */
    public Drawable c;
    /** c rendered at the frame's size. */
    public Bitmap d;
    private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ObCShapeMaskableFrameLayout(Context context) {
        super(context);
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
    }

    public void setMask(Drawable mask) {
        c = mask;
        ViewTreeObserver observer = getViewTreeObserver();
        observer.addOnGlobalLayoutListener(new ShapeLayoutListener(this, observer));
        requestLayout();
        invalidate();
    }

    /** Renders the mask at the frame's current size. */
    public Bitmap a(Drawable mask) {
        if (mask == null) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        mask.setBounds(0, 0, getWidth(), getHeight());
        mask.draw(new Canvas(bitmap));
        return bitmap;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        int saved = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
        super.dispatchDraw(canvas);
        if (d != null) {
            canvas.drawBitmap(d, 0, 0, maskPaint);
        }
        canvas.restoreToCount(saved);
    }
}
