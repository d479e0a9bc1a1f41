/*
 * Immutable holder of one enabled flag; the two-argument constructor ignores its int argument.
 */
package unnamed;

public final class ToggleState
{
    public final boolean enabled;

    public ToggleState(boolean enabled) {
        this.enabled = enabled;
    }

    public ToggleState(boolean enabled, int flags) {
        this.enabled = enabled;
    }
}
