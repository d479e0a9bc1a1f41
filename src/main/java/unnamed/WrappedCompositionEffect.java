/*
 * Remembered effect that keeps a composition coroutine block and creates a coroutine scope from
 * the parent coroutine context it is given.
 */
package unnamed;

import androidx.compose.ui.platform.WrappedComposition$a$a$a;

public final class WrappedCompositionEffect implements RememberedEffect {
    public final SetterFunction<CoroutineScope2, Continuation2<? super Unit>, Object> content;

    public WrappedCompositionEffect(CoroutineContextKey parentCoroutineContext, WrappedComposition$a$a$a block) {
        // A null parent context fails here with an exception naming the parameter, before the
        // block is stored.
        Intrinsics.checkNotNullParameter(parentCoroutineContext, "parentCoroutineContext");
        this.content = block;
        CoroutineScopes.create(parentCoroutineContext);
    }
}
