/*
 * Holds a scheduler, a runnable scheduler, a pending object and a map of pending entries. All of
 * them are assigned once in the constructor, and the map starts empty.
 */
package unnamed;

import java.util.HashMap;

public final class DelayedWorkTracker
{
    public static final int DEFAULT_VALUE;
    public final RunnableScheduler store;
    public final Pending executor;
    public final HashMap pending;
    public final Scheduler2 scheduler;
    
    static {
        DEFAULT_VALUE = 0;
        Log2.createTag("DelayedWorkTracker");
    }
    
    public DelayedWorkTracker(final Scheduler2 scheduler, final Executor2 store, final ApiClient executor) {
        this.scheduler = scheduler;
        this.store = store;
        this.executor = executor;
        this.pending = new HashMap();
    }
}
