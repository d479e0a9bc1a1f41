/*
 * Coroutine dispatcher that forwards each task to one TaskScheduler created with the given pool
 * sizes, name and keep-alive time. Both dispatch methods pass SchedulerDefaults.defaultContext and
 * differ only in the last flag: false for dispatch, true for dispatchYield.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicLongFieldUpdater;

public class ScheduledDispatcher extends ExecutorDispatcher {
    public TaskScheduler dispatcher;

    public ScheduledDispatcher(int corePoolSize, int maxPoolSize, String schedulerName, long keepAliveTime) {
        this.dispatcher = new TaskScheduler(corePoolSize, maxPoolSize, schedulerName, keepAliveTime);
    }

    @Override
    public final void dispatch(CoroutineContextKey context, Runnable runnable) {
        TaskScheduler scheduler = this.dispatcher;
        AtomicLongFieldUpdater stateUpdater = TaskScheduler.stateUpdater;
        // The context argument is not forwarded; every task runs with the default context.
        scheduler.dispatch(runnable, SchedulerDefaults.defaultContext, false);
    }

    @Override
    public final void dispatchYield(CoroutineContextKey context, Runnable runnable) {
        TaskScheduler scheduler = this.dispatcher;
        AtomicLongFieldUpdater stateUpdater = TaskScheduler.stateUpdater;
        scheduler.dispatch(runnable, SchedulerDefaults.defaultContext, true);
    }
}
