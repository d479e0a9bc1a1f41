/*
 * Base for runnables that carry a timeout and a scheduling policy; the no-argument constructor
 * uses zero and the shared default policy.
 */
package unnamed;

public abstract class DelayedRunnable implements Runnable {
    public long timeout;
    public WorkScheduler policy;

    public DelayedRunnable() {
        this(0L, SchedulerDefaults.DEFAULT_POLICY);
    }

    public DelayedRunnable(long timeout, WorkScheduler policy) {
        this.timeout = timeout;
        this.policy = policy;
    }
}
