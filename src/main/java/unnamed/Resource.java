/*
 * Handle to a loaded value, with its class, its size and a recycle hook.
 */
package unnamed;

public interface Resource<Z> {
    Z get();

    Class<Z> getResourceClass();

    int getSize();

    void recycle();
}
