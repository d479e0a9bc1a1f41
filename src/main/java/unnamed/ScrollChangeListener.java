/*
 * Implements NestedScrollView.c with a method a that does nothing.
 */
package unnamed;

import androidx.core.widget.NestedScrollView;

public final class ScrollChangeListener implements NestedScrollView.c {
    @Override
    public final void a(NestedScrollView nestedScrollView) {
    }
}
