/*
 * Pool of streams whose first argument to the parent is fixed at 64.
 */
package unnamed;

public final class Buffer64Pool extends StreamSupplier {
    public Buffer64Pool(int size, ValueSupplier supplier) {
        super(64, size, supplier);
    }
}
