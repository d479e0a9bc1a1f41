/*
 * Function object tied to one OnBackPressedDispatcher. Given a non-null back event, it scans the
 * dispatcher's callback deque from newest to oldest and stops at the first callback whose enabled
 * flag is set.
 */
package unnamed;

import androidx.activity.OnBackPressedDispatcher;

import java.util.ListIterator;

public final class BackEventCallback extends LambdaBase implements SingleArgFunction {
    public final OnBackPressedDispatcher this$0;

    public BackEventCallback(OnBackPressedDispatcher dispatcher) {
        super(1);
        this$0 = dispatcher;
    }

    @Override
    public Object invoke(Object o) {
        invoke((BackEvent) o);
        return UnitValue.INSTANCE;
    }

    public final void invoke(BackEvent backEvent) {
        NullChecks.checkParameter(backEvent, "backEvent");
        ObjectDeque<BackCallback> callbacks = this$0.onBackPressedCallbacks;
        ListIterator<BackCallback> iterator = callbacks.listIterator(callbacks.size());
        Object o;
        // Walk backwards to the most recently added enabled callback
        do {
            if (!iterator.hasPrevious()) {
                o = null;
                break;
            }
            o = iterator.previous();
        } while (!((BackCallback) o).enabled);
        BackCallback callback = (BackCallback) o;
    }
}
