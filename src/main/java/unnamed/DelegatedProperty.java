/*
 * Writable property of V that is also a SetterFunction over D, E and V, and that exposes its
 * getter and its delegate.
 */
package unnamed;

public interface DelegatedProperty<D, E, V> extends WritableProperty<V>, SetterFunction<D, E, V> {
    Getter<D, E, V> getGetter();

    Object getDelegate(D thisRef, E property);

    interface Getter<D, E, V> extends WritableProperty.Getter<V>, SetterFunction<D, E, V> {
    }
}
