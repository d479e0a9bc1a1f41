/*
 * Acts as a no-argument Kotlin function over a scroll observation scope. It reads the scope's
 * start and end bounds and its minimum and maximum values, then returns Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Checks the start and end bounds recorded by a scroll observation scope.
 */
public final class ScrollObservationAction extends Lambda implements Function0 {
    public final ScopeNodeImpl scrollObservationScope;
    public final androidx.compose.ui.platform.a outer;
    public ScrollObservationAction(ScopeNodeImpl scopeNodeImpl, androidx.compose.ui.platform.a outer) {
        // super(0) declares an arity of zero, matching Function0.
        super(0);
        this.scrollObservationScope = scopeNodeImpl;
        this.outer=outer;
    }

    @Override
    public Object invoke() {
        // This returns Unit.INSTANCE only when both bounds are null. A non-null bound ends the
        // check with an exception before this point.
        this.checkScrollBounds();

        return Unit.INSTANCE;
    }

    public final void checkScrollBounds() {


        ScopeNodeImpl scopeNodeImpl = this.scrollObservationScope;


        ScopeBounds scopeBounds= scopeNodeImpl.startBounds;
        ScopeBounds scopeBounds2= scopeNodeImpl.endBounds;

        Float scrollOffsetPointer = scopeNodeImpl.minimum;


        Float maxScrollOffset = scopeNodeImpl.maximum;

        if (scopeBounds != null && scrollOffsetPointer != null) {
            throw null;
        }

        if (scopeBounds2 != null && maxScrollOffset != null) {
            throw null;
        }

        if (scopeBounds != null) {
            throw null;
        }

        if (scopeBounds2 != null) {
            throw null;
        }



    }

}
