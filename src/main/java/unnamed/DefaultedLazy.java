/*
 * A LazyValue subtype that passes its default factory to the superclass.
 */
package unnamed;

public final class DefaultedLazy<T> extends LazyValue<T>
{
    public DefaultedLazy(eq0<? extends T> defaultFactory) {
        super(defaultFactory);
        r21.e(defaultFactory, "defaultFactory");
    }
}
