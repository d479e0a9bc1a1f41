/*
 * Declares three no-argument callbacks, prepare, start and finish, for implementers to supply.
 */
package unnamed;

public interface StateListener2 {
    void prepare();

    void start();

    void finish();
}
