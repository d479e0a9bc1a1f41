/*
 * Decides whether a work spec's constraints are all satisfied by checking seven controllers built
 * over shared trackers. areConstraintsMet collects every controller that both applies to the spec
 * and finds its tracker's current state constraining, and the spec counts as ready only if none
 * do. Four of the controllers read the same network tracker, each judging it by a different rule.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ConstraintControllers {
    public final List<ConstraintController<?>> controllers;

    public ConstraintControllers(ConstraintTrackers trackers) {
        Intrinsics.checkNotNullParameter(trackers, "trackers");
        // The order here sets the order in which blocking controllers are joined by name; the
        // network tracker is passed to four separate controllers.
        List<ConstraintController<?>> list = AdLogger.listOf(new ConstraintController[]{new ChargingStateController(trackers.chargingTracker), new BatteryLevelController(trackers.batteryLevelTracker), new StorageLevelController(trackers.storageTracker), new ConnectedNetworkController(trackers.networkTracker), new UnmeteredNetworkController(trackers.networkTracker), new NotRoamingNetworkController(trackers.networkTracker), new MeteredNetworkController(trackers.networkTracker)});
        Intrinsics.checkNotNullParameter(list, "controllers");
        this.controllers = list;
    }

    public final boolean areConstraintsMet(ConstraintWorkSpec workSpec) {
        boolean matches;
        List<ConstraintController<?>> list = this.controllers;
        ArrayList arrayList = new ArrayList();
        Iterator<ConstraintController<?>> it = list.iterator();
        while (it.hasNext()) {
            Object next = it.next();
            ConstraintController constraintController = (ConstraintController) next;
            constraintController.getClass();
            // A controller blocks only when the spec asks for its constraint and the tracker state
            // read at this call fails it.
            if (constraintController.hasConstraint(workSpec) && constraintController.isConstrained(constraintController.tracker.readState())) {
                matches = true;
            } else {
                matches = false;
            }
            if (matches) {
                arrayList.add(next);
            }
        }
        // Names are joined with ControllerNameFormatter only when at least one controller blocks.
        if (!arrayList.isEmpty()) {
            Log2 logger = Log2.get();
            int i = ConstraintTrackerDefaults.logLevel;
            CollectionUtils.joinToString(arrayList, null, null, null, ControllerNameFormatter.INSTANCE, 31);
            logger.getClass();
        }
        // True means nothing blocks; for example, if only the storage controller applies and is
        // constrained, the list holds one entry and the result is false.
        return arrayList.isEmpty();
    }
}
