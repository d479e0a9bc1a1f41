/*
 * Exposes an EncodableValue result and a flag saying whether it is enabled.
 */
package unnamed;

public interface SelectionState
{
    EncodableValue getResult();

    boolean isEnabled();
}
