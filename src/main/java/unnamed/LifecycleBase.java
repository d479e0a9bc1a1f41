/*
 * Abstract base with no members that joins BaseComponent with the OffsetVisitor interface.
 */
package unnamed;

public abstract class LifecycleBase extends BaseComponent implements OffsetVisitor {
}
