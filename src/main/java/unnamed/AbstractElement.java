/*
 * Abstract base for Scope implementations; it declares no members of its own.
 */
package unnamed;

public abstract class AbstractElement implements Scope
{
}
