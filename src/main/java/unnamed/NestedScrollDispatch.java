/*
 * Static helpers for the nested scrolling protocol: each passes its arguments unchanged to the
 * matching ViewParent callback and returns that callback's result, if it has one.
 */
package unnamed;

import android.view.View;
import android.view.ViewParent;

public final class NestedScrollDispatch {
    public static boolean dispatchNestedFling(ViewParent viewParent, View view, float f, float f2, boolean z) {
        return viewParent.onNestedFling(view, f, f2, z);
    }

    /**
     * True means the parent consumed the whole fling, so the child should not fling itself.
     */
    public static boolean dispatchNestedPreFling(ViewParent viewParent, View view, float f, float f2) {
        return viewParent.onNestedPreFling(view, f, f2);
    }

    /**
     * The parent writes the distances it consumed into iArr, x at index 0 and y at index 1, so it
     * needs at least two elements.
     */
    public static void dispatchNestedPreScroll(ViewParent viewParent, View view, int i, int i2, int[] iArr) {
        viewParent.onNestedPreScroll(view, i, i2, iArr);
    }

    public static void dispatchNestedScroll(ViewParent viewParent, View view, int i, int i2, int i3, int i4) {
        viewParent.onNestedScroll(view, i, i2, i3, i4);
    }

    public static void notifyNestedScrollAccepted(ViewParent viewParent, View view, View view2, int i) {
        viewParent.onNestedScrollAccepted(view, view2, i);
    }

    /**
     * False means the parent declines this scroll, and the accepted notification should not
     * follow.
     */
    public static boolean startNestedScrollOn(ViewParent viewParent, View view, View view2, int i) {
        return viewParent.onStartNestedScroll(view, view2, i);
    }

    public static void stopNestedScrollOn(ViewParent viewParent, View view) {
        viewParent.onStopNestedScroll(view);
    }
}
