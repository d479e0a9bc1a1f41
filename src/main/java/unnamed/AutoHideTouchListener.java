/*
 * Watches a RecyclerView's touches without consuming any, to time the controller's delayed
 * runnable. Lifting the finger schedules the runnable on the controller's handler after
 * runnableDelay, and any other action cancels it. When the list cannot scroll further right, the
 * runnable is cancelled in every case. The handler, runnable and delay are all read from the
 * shared controller on each event.
 */
package unnamed;

import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

public final class AutoHideTouchListener implements RecyclerView.OnItemTouchListener {
    public final AutoHideController controller;

    public AutoHideTouchListener(AutoHideController controller) {
        this.controller = controller;
    }

    public void e(MotionEvent event) {
    }

    @Override
    public void onTouchEvent(RecyclerView recyclerView, MotionEvent event) {
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent event) {
        try {
            // Action 1 is MotionEvent.ACTION_UP, so down and move events keep cancelling and the
            // runnable fires only runnableDelay after the last release.
            if (event.getAction() == 1) {
                if (this.controller.handler != null && this.controller.runnable != null) {
                    this.controller.handler.postDelayed(this.controller.runnable, this.controller.runnableDelay);
                }
            } else {
                if (this.controller.handler != null && this.controller.runnable != null) {
                    this.controller.handler.removeCallbacks(this.controller.runnable);
                }
            }
            // This check runs after the scheduling step, so a release at the right end still
            // leaves nothing pending; direction 1 means rightward.
            if (!recyclerView.canScrollHorizontally(1) && this.controller.handler != null && this.controller.runnable != null) {
                this.controller.handler.removeCallbacks(this.controller.runnable);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // Returning false never intercepts, so child views and scrolling still get every event.
        return false;
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
