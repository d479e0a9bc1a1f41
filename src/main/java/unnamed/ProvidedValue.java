/*
 * Keeps only the value that is passed in for a composition local.
 */
package unnamed;

public final class ProvidedValue<T> {
    public final T value;

    public ProvidedValue(CompositionLocal<T> compositionLocal, T value, boolean flag) {
        this.value = value;
    }
}
