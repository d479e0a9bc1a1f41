/*
 * Single-method contract: getBuilder hands back an ItemData.Builder.
 */
package unnamed;

public interface ItemSupplier {
	ItemData.Builder getBuilder();
}
