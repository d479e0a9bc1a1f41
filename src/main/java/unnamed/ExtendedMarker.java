/*
 * Marker interface that extends DensityScope and declares no members of its own.
 */
package unnamed;

public interface ExtendedMarker extends DensityScope {
}
