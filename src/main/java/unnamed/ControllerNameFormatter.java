/*
 * Function object that maps a constraint controller to its simple class name, used as the per-item
 * formatter when ConstraintControllers joins blocking controllers into one string; the shared
 * INSTANCE avoids creating one per call.
 */
package unnamed;

import androidx.work.impl.constraints.controllers.ConstraintController;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ControllerNameFormatter extends Lambda<CharSequence> implements Function1<ConstraintController<?>, CharSequence> {
    public static final ControllerNameFormatter INSTANCE = new ControllerNameFormatter();

    public ControllerNameFormatter() {
        // Arity 1 for the Kotlin Lambda base, matching the single controller argument.
        super(1);
    }

    @Override // unnamed.Function1
    public final CharSequence invoke(ConstraintController<?> it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // Drops the package, e.g. a ChargingStateController yields "ChargingStateController".
        return it.getClass().getSimpleName();
    }
}
