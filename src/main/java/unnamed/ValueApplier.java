/*
 * Callback that receives a typed key with a value of that type.
 */
package unnamed;

public interface ValueApplier {
    <T> void apply(ValueKey<T> key, T value);
}
