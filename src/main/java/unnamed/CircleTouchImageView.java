/*
 * An image view that, when its tag is "borderImage", sorts each touch-down and move into inside or
 * outside a circle inscribed in the view. It writes the result to the touchOutside flag of the
 * listener's owner. Down and up then run performClick. onTouchEvent returns false on every path,
 * so it never reports the event as consumed.
 */
package unnamed;

import android.content.Context;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

public final class CircleTouchImageView extends AppCompatImageView {
    /**
     * Empty marker type; onTouchEvent casts any set listener to OwnerCallbackListener, so another
     * implementation would throw ClassCastException on the first touch.
     */
    public interface Handler {
    }

    public Handler listener;

    public CircleTouchImageView(Context context) {
        super(context);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        // The base view sees every event first, but its return value is ignored.
        super.onTouchEvent(motionEvent);
        if (getTag() == "borderImage") {
            switch (motionEvent.getAction()) {
                // Down and move test whether the touch lies inside a circle of radius
                // width / 2 centred on the view. Example: in a 100x100 view, (90, 90) gives 3200
                // against 2500, so it is outside.
                case MotionEvent.ACTION_DOWN:
                case MotionEvent.ACTION_MOVE:
                    // The radius comes from the width alone; height only places the centre, so in
                    // a 100x60 view the circle has radius 50 and extends past the top and bottom
                    // edges.
                    float width = ((float) getWidth()) / 2;
                    float height = ((float) getHeight()) / 2;
                    if (Math.pow((double) (motionEvent.getX() - width), 2.0d) + Math.pow((double) (motionEvent.getY() - height), 2.0d) < Math.pow((double) width, 2.0d)) {
                        Handler handler = this.listener;
                        if (handler != null) {
                             ((OwnerCallbackListener) handler).owner.touchOutside = false;
                        }
                    } else {
                        Handler handler2 = this.listener;
                        if (handler2 != null) {
                            ((OwnerCallbackListener) handler2).owner.touchOutside = true;
                        }
                    }
                    // Move stops here, so only down and up go on to performClick.
                    if (motionEvent.getAction() == MotionEvent.ACTION_MOVE) {
                        return false;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    // Up does no hit test and falls through to performClick with the flag left
                    // from the last down or move.
                    break;
                default:
                    return false;
            }
            super.performClick();
        }
        return false;
    }

    @Override
    public final boolean performClick() {
        // Returns true whatever the base call reports.
        super.performClick();
        return true;
    }

    public void setOnListener(Handler onListener) {
        this.listener = onListener;
    }
}
