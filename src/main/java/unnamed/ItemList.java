/*
 * Concrete subclass of AbstractItemList that adds no members of its own.
 */
package unnamed;

public final class ItemList
        extends AbstractItemList
{
}
