/*
 * Static helpers for RecyclerView and UI work. They measure a child's offset from its parent's
 * center along one axis, check whether a context can still host UI, smooth-scroll a linear list to
 * a position, and show an anchored snackbar. The scroll and snackbar helpers first call
 * isContextAlive and print any Throwable instead of throwing.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.optimumbrew.obshapecrop.ui.activity.ObCShapeListActivity;

/**
 * View and scrolling utilities
 */
public final class ViewUtils2 {

    public static int distanceToCenter(RecyclerView.LayoutManager layoutManager, View view, androidx.recyclerview.widget.OrientationHelper orientationHelper) {
        int viewStart = orientationHelper.getDecoratedStart(view);
        // Center of the child including decorations; for example, start 100 and measurement 60
        // give 130.
        int viewCenter = orientationHelper.getDecoratedMeasurement(view) / 2 + viewStart;
        int parentCenter;
        // With clip-to-padding, the center comes from the padded area; for example, padding start
        // 16 and total space 400 give 216. Otherwise, half the full end is used and padding is
        // ignored.
        if (layoutManager.getClipToPadding()) {
            int parentStart = orientationHelper.getStartAfterPadding();
            parentCenter = orientationHelper.getTotalSpace() / 2 + parentStart;
        } else {
            parentCenter = orientationHelper.getEnd() / 2;
        }
        // Positive when the child's center lies past the parent's center along the helper's axis,
        // and negative before it; for example, 130 - 216 = -86.
        return viewCenter - parentCenter;
    }

    /**
     * Only Activity contexts are checked for being destroyed or finishing. Any other non-null
     * context, such as an application context, counts as alive.
     */
    public static boolean isContextAlive(Context context) {
        boolean alive = false;
        if (context == null) {
            return false;
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (!activity.isDestroyed() && !activity.isFinishing()) {
                alive = true;
            }
            return alive;
        }
        return true;
    }

    public static void scrollToPosition(final Context context, final RecyclerView recyclerView, final int position) {
        try {
            // Returns early for a dead context or a null list. Position is checked later, inside
            // the posted task.
            if (!isContextAlive(context) || recyclerView == null) {
                return;
            }
            // Posting runs the scroll later, on the list's UI thread, rather than inside the
            // caller's current call.
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    RecyclerView view = recyclerView;
                    if (view != null) {
                        // The cast requires a LinearLayoutManager or a subclass such as
                        // GridLayoutManager. Since this runs later, the surrounding try does not
                        // cover a ClassCastException thrown here.
                        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) view.getLayoutManager();
                        // A negative position or a missing layout manager means no scroll happens.
                        if (linearLayoutManager != null && position >= 0) {
                            RecyclerView target = recyclerView;
                            if (target == null) {
                                return;
                            }
                            if (position < 0) {
                                return;
                            }
                            // The scroller gets the layout manager and target position, and
                            // startSmoothScroll animates to that position instead of jumping.
                            PositionSmoothScroller scroller = new PositionSmoothScroller(target.getContext(), linearLayoutManager);
                            scroller.setTargetPosition(position);
                            linearLayoutManager.startSmoothScroll(scroller);
                        }
                    }
                }
            });
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    public static void showSnackbar(ObCShapeListActivity activity, ImageView anchorView, LinearLayout parentView, String message) {
        try {
            // Any null argument, an empty message or a dead activity makes this a no-op.
            if (!isContextAlive(activity) || anchorView == null || parentView == null || message == null || message.isEmpty()) {
                return;
            }

            Snackbar snackbar = Snackbar.make(anchorView, message, Snackbar.LENGTH_LONG);
            // Anchoring to parentView places the snackbar just above that view rather than at the
            // bottom edge.
            snackbar.setAnchorView(parentView);
            snackbar.show();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
