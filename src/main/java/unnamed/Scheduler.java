/*
 * Base scheduler in which each schedule call creates a fresh worker from the subclass and wraps
 * the task in a ScheduledRunnable. The worker runs that wrapper, and the wrapper is returned as
 * the task's Disposable. When the wrapper finishes, it disposes its worker, so each worker serves
 * one task. Disposing the handle disposes that worker. A dispose from the task's own thread takes
 * a separate path for ll1 workers.
 */
package unnamed;

import java.util.concurrent.TimeUnit;

public abstract class Scheduler {
    static {
        TimeUnit.MINUTES.toNanos(Long.getLong("rx2.scheduler.drift-tolerance", 15L));
    }

    public abstract Worker2 createWorker();

    public Disposable schedule(k22.b runnable) {
        // Passes nanoseconds as the unit with no delay value.
        return scheduleWithUnit(runnable, TimeUnit.NANOSECONDS);
    }

    public Disposable scheduleWithUnit(k22.b runnable, TimeUnit timeUnit) {
        // A new worker per call; the returned handle controls only this worker.
        Worker2 createWorker = createWorker();
        ScheduledRunnable scheduledRunnable = new ScheduledRunnable(runnable, createWorker);
        createWorker.schedule(scheduledRunnable, timeUnit);
        return scheduledRunnable;
    }

    public abstract static class Worker2 implements Disposable {
        public abstract Disposable schedule(Runnable runnable, TimeUnit timeUnit);

        public void scheduleImmediate(Runnable run) {
            schedule(run, TimeUnit.NANOSECONDS);
        }
    }

    public static final class ScheduledRunnable implements Runnable, Disposable {
        /**
         * Set only while run is executing; dispose compares it to the calling thread to detect a
         * call from inside the task.
         */
        public Thread runThread;
        public final Runnable delegate;
        public final Worker2 worker;

        public ScheduledRunnable(k22.b delegate, Worker2 worker2) {
            this.delegate = delegate;
            this.worker = worker2;
        }

        @Override
        public final void dispose() {
            if (this.runThread == Thread.currentThread()) {
                Worker2 worker2 = this.worker;
                // On the task's own thread, an ll1 worker gets shutdown() at most once, guarded by
                // its c flag, instead of worker.dispose().
                if (worker2 instanceof ll1) {
                    ll1 executorWorker = (ll1) worker2;
                    if (!executorWorker.c) {
                        executorWorker.c = true;
                        executorWorker.a.shutdown();
                    }
                    return;
                }
            }
            this.worker.dispose();
        }

        @Override
        public final boolean isDisposed() {
            return this.worker.isDisposed();
        }

        @Override
        public final void run() {
            // Recorded before the delegate runs, so a dispose made inside the task takes the
            // same-thread path.
            this.runThread = Thread.currentThread();
            try {
                this.delegate.run();
            } finally {
                // Runs even if the delegate throws, always on the task's thread, and clears
                // runThread after disposing.
                dispose();
                this.runThread = null;
            }
        }
    }
}
