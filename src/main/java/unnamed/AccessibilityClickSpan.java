/*
 * A text span that, when clicked, asks an accessibility node to perform a stored action. The
 * span's id goes into the argument bundle so the receiving handler can tell which span was
 * clicked.
 */
package unnamed;

import android.os.Bundle;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

public final class AccessibilityClickSpan extends ClickableSpan {
    public final int spanId;
    public final AccessibilityNodeInfoCompat host;
    public final int action;

    public AccessibilityClickSpan(int spanId, AccessibilityNodeInfoCompat host, int action) {
        this.spanId = spanId;
        this.host = host;
        this.action = action;
    }

    @Override
    public final void onClick(View widget) {
        Bundle arguments = new Bundle();
        // The id goes under a fixed key, and a new bundle is built on each click.
        arguments.putInt("ACCESSIBILITY_CLICKABLE_SPAN_ID", spanId);
        host.performAction(action, arguments);
    }
}
