package unnamed;

/**
 * Runs a task after a delay and can cancel a task by its Runnable.
 */
public interface DelayedTaskScheduler {
    void scheduleDelayed(Runnable runnable, long delayMillis);

    void cancel(Runnable runnable);
}
