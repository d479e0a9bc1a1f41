package unnamed;

/**
 * Holds a value together with the hash it had when stored; validate() fails if the value changed.
 *
 * @param <T> is the type of the stored value
 */
public final class ImmutableDataStore<T> extends ObjectHolder<T> {
    public final T value;
    public final int hash;

    public ImmutableDataStore(T object, int hash) {
        this.value = object;
        this.hash = hash;
    }

    /**
     * Throws IllegalStateException when the value's current hashCode differs from the stored hash.
     * A null value counts as hash 0.
     */
    public final void validate() {
        T object = value;
        if (((object != null ? object.hashCode() : 0) == hash) == false) {
            throw new IllegalStateException("Data in DataStore was mutated but DataStore is only compatible with Immutable types.".toString());
        }
    }
}
