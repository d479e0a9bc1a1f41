/*
 * Property that is also writable, exposing a setter that takes a target and a value.
 */
package unnamed;

public interface SetterProperty<T, V> extends Property<T, V>, WritableProperty {
    SetterProperty.Setter<T, V> getSetter();

    public interface Setter<T, V> extends SetterBase<V>, Function2<T, V, Unit> {
    }
}
