/*
 * Collects errors from concurrent callers in one atomic slot and can seal the slot with the
 * ErrorHelper.TERMINATED marker. addThrowable merges each new error with the stored one through a
 * compare-and-set retry loop and returns false once sealed; terminate swaps in the marker and
 * returns what was collected.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class AtomicThrowable extends AtomicReference<Throwable> {
    private static final long serialVersionUID = 3949248817947090603L;

    public boolean addThrowable(Throwable th) {
        boolean z;
        ErrorHelper.Terminated terminated = ErrorHelper.TERMINATED;
        do {
            Throwable th2 = (Throwable) get();
            ErrorHelper.Terminated terminated2 = ErrorHelper.TERMINATED;
            if (th2 == terminated2) {
                return false;
            }
            z = true;
            // The first error is stored as is; each later one is wrapped with the current value in
            // a CompositeThrowable.
            Throwable th3 = th2 == null ? th : new CompositeThrowable(th2, th);
            while (true) {
                if (compareAndSet(th2, th3)) {
                    break;
                } else if (get() != th2) {
                    z = false;
                    break;
                }
            }
        } while (!z);
        return true;
    }

    public boolean isTerminated() {
        return get() == ErrorHelper.TERMINATED;
    }

    public Throwable terminate() {
        ErrorHelper.Terminated terminated = ErrorHelper.TERMINATED;
        Throwable th = (Throwable) get();
        ErrorHelper.Terminated terminated2 = ErrorHelper.TERMINATED;
        // Returns the collected error, or null if none. Once sealed, later calls return the marker
        // itself.
        return th != terminated2 ? (Throwable) getAndSet(terminated2) : th;
    }
}
