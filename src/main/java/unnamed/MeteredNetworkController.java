/*
 * Reports work that needs a metered network as constrained while the tracked boolean state is
 * false, at priority 5.
 */
package unnamed;

public final class MeteredNetworkController extends ConstraintController {
    public final int priority = 5;

    public MeteredNetworkController(ConstraintTracker tracker) {
        super(tracker);
    }

    @Override
    public final int getPriority() {
        return this.priority;
    }

    @Override
    public final boolean hasConstraint(ConstraintWorkSpec workSpec) {
        return workSpec.constraints.requiresMeteredNetwork;
    }

    // Constrained while the tracked state is false.
    @Override
    public final boolean isConstrained(Object value) {
        // XOR with true negates the tracked value: true gives false.
        return true ^ (Boolean)value;
    }
}
