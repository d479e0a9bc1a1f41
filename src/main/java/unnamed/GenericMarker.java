package unnamed;

/**
 * Marker interface with a type parameter and no members.
 */
public interface GenericMarker<N> {
}
