/*
 * A job that is completed with a value or with an error. The constructor passes true to ScopeNode2
 * and attaches the job to its parent.
 */
package unnamed;

/**
 * A job that is completed with a value or with an error.
 */
public final class ValueDeferred<T> extends ScopeNode2 implements ValueCompleter<T> {
    public ValueDeferred(ScopeParent parent) {
        super(true);
        attachParent(parent);
    }

    @Override
    public final T getValue() {
        // An unchecked cast of the completed state, so a mismatched T fails only where the value
        // is used.
        return (T) getCompletedValue();
    }

    @Override
    public final boolean completeWithError(Throwable th) {
        // The throwable is wrapped in a FailureState and offered in a loop. A tryComplete result
        // of me0.j returns false, me0.p retries against the latest state, and any other result
        // returns true.
        boolean z = false;
        FailureState failure = new FailureState(false, th);
        while (true) {
            Object state = getState();
            Object result = tryComplete(state, failure);
            if (result == me0.j) {
                return false;
            }
            if (result != me0.o) {
                if (result == me0.p) {
                    continue;
                } else {
                    z = true;
                    break;
                }
            } else {
                z = true;
                break;
            }
        }
        return z;
    }

    @Override
    public final boolean complete(T t) {
        // Same retry loop as completeWithError, but with the plain value: me0.j gives false, me0.p
        // repeats the attempt, and anything else gives true.
        while (true) {
            Object state = getState();
            Object result = tryComplete(state, t);
            if (result == me0.j) {
                return false;
            }
            if (result != me0.o) {
                if (result != me0.p) {
                    return true;
                }
            } else {
                return true;
            }
        }
    }
}
