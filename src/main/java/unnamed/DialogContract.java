/*
 * Declares an empty nested Callback interface that has no methods.
 */
package unnamed;

public interface DialogContract {
    interface Callback {
    }
}
