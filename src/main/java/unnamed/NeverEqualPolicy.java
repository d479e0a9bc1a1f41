/*
 * A cache policy that treats any two values, even the same object twice, as not equivalent, shared
 * through a single instance.
 */
package unnamed;

public final class NeverEqualPolicy implements CachePolicy<Object> {
    public static final NeverEqualPolicy INSTANCE = new NeverEqualPolicy();


    @Override
    public final boolean areEquivalent(Object a, Object b) {
        return false;
    }

    @Override
    public final String toString() {
        return "NeverEqualPolicy";
    }
}
