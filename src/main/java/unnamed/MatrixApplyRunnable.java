/*
 * Runnable that applies one of three layout actions to a CustomImageView, chosen by mode: modes 1
 * and 2 delegate to the view, and mode 3 places, rotates and sizes the view from a 3x3 matrix's
 * values. Any other mode does nothing.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.ui.view.sticker.CustomImageView;

public final class MatrixApplyRunnable implements Runnable {

    public final int mode;
    public final CustomImageView imageView;
    public final float[] matrixValues;
    public final Bitmap bitmap;

    public MatrixApplyRunnable(int mode, CustomImageView imageView, float[] matrixValues, Bitmap bitmap) {
        this.mode = mode;
        this.imageView = imageView;
        this.matrixValues = matrixValues;
        this.bitmap = bitmap;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 1:
                imageView.fitViewWhenLaidOut();
                break;

            case 2:
                imageView.applyDrawableFit();
                break;

            case 3:
                // matrixValues must hold nine entries in Matrix order; entries 2 and 5 are the x
                // and y translations read below.
                Matrix rotMatrix = new Matrix();
                rotMatrix.setValues(matrixValues);

                float scale = imageView.getMatrixScale(rotMatrix);
                float rotation = imageView.getMatrixAngle(rotMatrix);
                imageView.setRotation(rotation);

                // For example, a scale of 0.5 with a 200x100 bitmap gives a 400x200 view, and the
                // position uses the same factor of 4 on the translations.
                float width = scale * 4 * bitmap.getWidth();
                float height = scale * 4 * bitmap.getHeight();


                imageView.setX(matrixValues[2] * 4);
                imageView.setY(matrixValues[5] * 4);
                // The pivot goes at the top-left corner, so the rotation turns about the point the
                // translation placed.
                imageView.setPivotX(0);
                imageView.setPivotY(0);

                imageView.getLayoutParams().width = (int) width;
                imageView.getLayoutParams().height = (int) height;

                imageView.invalidate();
                imageView.requestLayout();
                break;
        }
    }
}
