/*
 * Wraps View.transformMatrixToGlobal and transformMatrixToLocal. When a call throws
 * NoSuchMethodError, the matching static flag is cleared, so every later call from any instance
 * skips that method and leaves the matrix unchanged.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.graphics.Matrix;
import android.view.View;

public class ViewTransformCompat
  extends TransitionAlphaHelper
{
    public static boolean transformToLocalAvailable = true;
    public static boolean transformToGlobalAvailable = true;
    
    @SuppressLint("NewApi")
    public void transformToGlobal(final View view, final Matrix matrix) {
        if (ViewTransformCompat.transformToGlobalAvailable) {
            try {
                view.transformMatrixToGlobal(matrix);
            }
            catch (NoSuchMethodError noSuchMethodError) {
                ViewTransformCompat.transformToGlobalAvailable = false;
            }
        }
    }
    
    @SuppressLint("NewApi")
    public void transformToLocal(final View view, final Matrix matrix) {
        if (ViewTransformCompat.transformToLocalAvailable) {
            try {
                view.transformMatrixToLocal(matrix);
            }
            catch (NoSuchMethodError noSuchMethodError) {
                ViewTransformCompat.transformToLocalAvailable = false;
            }
        }
    }
}
