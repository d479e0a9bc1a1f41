/*
 * Adds a mutable index field to the int-pair type it extends.
 */
package unnamed;

public final class ProgressValue extends IntPair {

    public int index;

}
