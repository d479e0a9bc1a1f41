package unnamed;

import kotlin.jvm.functions.Function1;

/**
 * A property that is read from a receiver of type T and can also be called as a function from T to V.
 */
public interface Property<T, V> extends WritableProperty<V>, Function1<T, V> {

    /**
     * Looked up per receiver.
     */
    Object getDelegate(T receiver);

    /**
     * The getter is itself callable from T to V.
     */
    Getter<T, V> getGetter();

    interface Getter<T, V> extends WritableProperty.Setter<V>, Function1<T, V> {
    }


}
