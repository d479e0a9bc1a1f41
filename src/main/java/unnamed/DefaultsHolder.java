/*
 * Declares no methods, only a shared anonymous instance named defaultInstance.
 */
package unnamed;

public interface DefaultsHolder {
    DefaultsHolder defaultInstance = new DefaultsHolder() {};
}
