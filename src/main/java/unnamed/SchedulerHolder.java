/*
 * Holds one process-wide Scheduler bound to the main looper, resolved once when the class loads
 * and returned by getScheduler.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;

public final class SchedulerHolder {

    public static final Scheduler SCHEDULER;

    static {
        Callable<Scheduler> schedulerCallable = new Callable<Scheduler>() {
            @Override
            public Scheduler call() throws Exception {
                return MainThreadHolder.MAIN_THREAD_SCHEDULER;
            }
        };
        // A null result becomes a NullPointerException, and any error is wrapped by
        // TerminalSignal.wrap and rethrown, so class loading fails instead of leaving SCHEDULER
        // unset.
        try {
            Scheduler supplied = schedulerCallable.call();
            if (supplied != null) {
                SCHEDULER = supplied;
            } else {
                throw new NullPointerException("Scheduler Callable returned null");
            }
        } catch (Throwable ex) {
            throw TerminalSignal.wrap(ex);
        }
    }

    public static Scheduler getScheduler() {
        if (SCHEDULER != null) {
            return SCHEDULER;
        } else {
            throw new NullPointerException("scheduler == null");
        }
    }

    /**
     * The nested holder delays creating the main-looper Handler until SCHEDULER is first resolved.
     */
    public static final class MainThreadHolder {
        public static final HandlerScheduler MAIN_THREAD_SCHEDULER = new HandlerScheduler(new Handler(Looper.getMainLooper()));
    }
}
