/*
 * Holds a coroutine context key's base key and a cast function for elements; the constructor
 * checks both arguments and flattens chained keys, so baseKey is never itself an AbstractKey.
 */
package unnamed;

public abstract class AbstractKey<B extends CoroutineContext.Element, E extends B> implements CoroutineContext.Key<E> {
    public final CoroutineContext.Key<?> baseKey;
    public final Function1<CoroutineContext.Element, E> safeCaster;

    public AbstractKey(final CoroutineContext.Key<B> baseKey2, final Function1<? super CoroutineContext.Element, ? extends E> safeCast) {
        Intrinsics.e(baseKey2, "baseKey");
        Intrinsics.e(safeCast, "safeCast");
        this.safeCaster = (Function1<CoroutineContext.Element, E>) (Function1) safeCast;
        // Unwrap nested keys to the topmost base key
        this.baseKey = (baseKey2 instanceof AbstractKey) ? ((AbstractKey) baseKey2).baseKey : baseKey2;
    }
}
