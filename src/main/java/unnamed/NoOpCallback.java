/*
 * Adds no members, so it has only what Callback itself provides.
 */
package unnamed;

public final class NoOpCallback implements Callback {
}
