/*
 * Holds one shared FieldSet with a count of 0 and empty long and object arrays.
 */
package unnamed;

public final class EmptyFieldSet {
    public static final FieldSet EMPTY_INSTANCE = new FieldSet(0, new long[]{}, new Object[]{});
}
