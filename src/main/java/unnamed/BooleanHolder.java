/*
 * Immutable holder for one boolean, fixed at construction by either constructor.
 */
package unnamed;

public final class BooleanHolder {
    public final boolean value;

    public BooleanHolder(boolean value) {
        this.value = value;
    }

    public BooleanHolder(boolean value, int i) {
        this.value = value;
    }
}
