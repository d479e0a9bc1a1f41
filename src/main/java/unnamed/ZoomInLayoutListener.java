/*
 * Starts a zoom-in animation on the holder's target view at the first global layout pass; the
 * holder's started flag makes every later layout pass do nothing.
 */
package unnamed;

import android.view.ViewTreeObserver;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

public final class ZoomInLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final ZoomInHolder holder;

    public ZoomInLayoutListener(ZoomInHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onGlobalLayout() {
        ZoomInHolder holder = this.holder;
        if (!holder.started) {
            holder.started = true;
            // The animation runs once for 500 ms with no delay and no repeat.
            YoYo.with(Techniques.ZoomIn)
                    .pivot(Float.MAX_VALUE, Float.MAX_VALUE)
                    .duration(500)
                    .delay(0)
                    .repeat(0)
                    .playOn(holder.target);
        }
    }
}
