/*
 * Declares a y41 subtype that also reports a Class object through getType.
 */
package unnamed;

public interface ClassSupplier extends y41 {

    Class<?> getType();
}
