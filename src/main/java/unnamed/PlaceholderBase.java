/*
 * Empty subclass of lc1 that adds no members of its own.
 */
package unnamed;

public class PlaceholderBase extends lc1 {
}
