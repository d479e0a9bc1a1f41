/*
 * A Feature whose isEnabled returns false for every instance.
 */
package unnamed;

public class DisabledFeature extends Feature {
    @Override
    public final boolean isEnabled() {
        return false;
    }
}
