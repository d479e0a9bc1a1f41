/*
 * Callback taking a Result, added on top of the ItemSupplier contract.
 */
package unnamed;

public interface ResultListener extends ItemSupplier {
    void onResult(Result result);
}
