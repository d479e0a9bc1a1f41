/*
 * Abstract base that adds no members of its own to FontFamilies.
 */
package unnamed;

public abstract class BaseComponent extends FontFamilies {
}
