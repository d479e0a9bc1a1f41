package unnamed;

import java.util.concurrent.FutureTask;

/**
 * {@link FutureTask} that can be ordered by the priority of its {@link DownloadTask}.
 */
public final class PriorityFutureTask extends FutureTask<DownloadTask> implements Comparable {
    public final DownloadTask task;
    
    public PriorityFutureTask(final DownloadTask task) {
        // The future's result is always null; the task only runs for its side effects.
        super(task, null);
        this.task = task;
    }
    
    /**
     * Orders by priority, then by sequence number when priorities are equal.
     */
    @Override
    public final int compareTo(final Object o) {
        final PriorityFutureTask priorityFutureTask = (PriorityFutureTask)o;
        final DownloadTask task = this.task;
        final int priority = task.priority;
        final DownloadTask task2 = priorityFutureTask.task;
        final int priority2 = task2.priority;
        // When priorities are equal, the smaller sequence number sorts first, so tasks of the same
        // priority keep insertion order.
        if (priority == priority2) {
            return task.sequenceNumber - task2.sequenceNumber;
        }
        // The operands are reversed, so a higher toZeroBased priority sorts ahead of a lower one.
        return CommonUtils3.toZeroBased(priority2) - CommonUtils3.toZeroBased(priority);
    }
}
