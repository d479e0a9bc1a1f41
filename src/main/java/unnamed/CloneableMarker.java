/*
 * Marker interface that only extends Cloneable and adds no methods of its own.
 */
package unnamed;

public interface CloneableMarker extends Cloneable {
}
