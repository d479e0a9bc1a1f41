/*
 * Wraps AccessibilityNodeInfo.setTraversalAfter, so accessibility traversal visits the node after
 * the given view.
 */
package unnamed;

import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

public final class AccessibilityHelper
{
    public static void setTraversalAfter(View view, AccessibilityNodeInfo info)
    {
        info.setTraversalAfter(view);
    }
}
