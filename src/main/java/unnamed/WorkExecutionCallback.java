/*
 * Reacts to each finished work execution by posting a new ScheduleRunnable to the executor. The
 * runnable carries the scheduler list, the finished work's id, the configuration and the work
 * database, so scheduling runs on whatever thread the executor chooses.
 */
package unnamed;

import androidx.work.impl.WorkDatabase;

import java.util.List;
import java.util.concurrent.Executor;

public final class WorkExecutionCallback implements ExecutionListener {
    public final Executor executor;
    public final List schedulers;
    public final androidx.work.a configuration;
    public final WorkDatabase workDatabase;

    /**
     * The BackgroundExecutor is stored as a plain Executor, so it must implement that interface.
     */
    public WorkExecutionCallback(
            BackgroundExecutor executor,
            List schedulers,
            androidx.work.a configuration,
            WorkDatabase workDatabase) {
        this.executor = executor;
        this.schedulers = schedulers;
        this.configuration = configuration;
        this.workDatabase = workDatabase;
    }

    @Override
    public final void onExecuted(WorkSpecId workSpecId, boolean needsReschedule) {
        executor.execute(
                new ScheduleRunnable(
                        schedulers,
                        workSpecId,
                        configuration,
                        workDatabase,
                        0));
    }
}
