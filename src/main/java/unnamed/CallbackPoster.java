package unnamed;

/**
 * Prepares the loader of a finished task and posts its result delivery to the main handler.
 */
public final class CallbackPoster implements Runnable
{
    public final BackgroundTask.Job callback;
    
    public CallbackPoster(final TaskLoader.LoadTask task) {
        super();
        this.callback = task;
    }
    
    @Override
    public final void run() {
        // The constructor only accepts a LoadTask, so this cast always succeeds.
        final TaskLoader.LoadTask task = (TaskLoader.LoadTask) this.callback;
        // Runs on the calling thread before delivery is posted to the main handler.
        task.loader.prepareResult();
        final ResultRunnable result = new ResultRunnable(task);
        BackgroundTask.mainHandler.post(new HandlerRunnable(result));
    }
}
