/*
 * Adapts the compat touch-exploration listener to the platform interface by forwarding each state
 * change to delegate. equals and hashCode compare only the delegates, so two wrappers around one
 * listener count as equal, which lets a wrapper built later stand in for an earlier one in
 * equality-based lookups.
 */
package unnamed;

import android.view.accessibility.AccessibilityManager;

import androidx.core.view.accessibility.AccessibilityManagerCompat;

public final class TouchExplorationListenerWrapper implements AccessibilityManager.TouchExplorationStateChangeListener {
    public final AccessibilityManagerCompat.TouchExplorationStateChangeListener delegate;

    public TouchExplorationListenerWrapper(AccessibilityManagerCompat.TouchExplorationStateChangeListener delegate) {
        this.delegate = delegate;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TouchExplorationListenerWrapper)) {
            return false;
        }
        return this.delegate.equals(((TouchExplorationListenerWrapper) obj).delegate);
    }

    @Override
    public final int hashCode() {
        return this.delegate.hashCode();
    }

    @Override
    public final void onTouchExplorationStateChanged(boolean z) {
        this.delegate.onTouchExplorationStateChanged(z);
    }
}
