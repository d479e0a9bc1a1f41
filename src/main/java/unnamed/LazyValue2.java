/*
 * Exposes a LazyBase's completed value as a LazySupplier, with an unchecked cast to T.
 */
package unnamed;

public class LazyValue2<T> extends LazyBase<T> implements LazySupplier<T> {
    public LazyValue2(ExecutionContext context, boolean active) {
        super(context, active);
    }

    @Override
    public final T getValue() {
        return (T) getCompletedValue();
    }
}
