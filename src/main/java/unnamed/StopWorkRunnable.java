package unnamed;

import java.util.Set;

/**
 * Stops the work identified by a token through its processor.
 *
 * When {@link #foreground} is set the work is always removed and stopped.
 * Otherwise it is stopped only if it is not running and the token is still
 * registered for its work spec.
 */
public final class StopWorkRunnable implements Runnable {
    public final PurchaseCache processor;
    public final WorkSpecEntry token;
    public final boolean foreground;
    public final int reason;

    public StopWorkRunnable(PurchaseCache processor, WorkSpecEntry token, boolean foreground, int reason) {
        this.processor = processor;
        this.token = token;
        this.foreground = foreground;
        this.reason = reason;
    }

    @Override
    public final void run() {
        // break stop skips processStop but still reaches the logging after this block.
        stop:
        {
            if (foreground) {
                String workSpecId = token.id.workSpecId;
                StoppableWork pending;
                synchronized (processor.lock) {
                    pending = processor.removeWork(workSpecId);
                }
                // processStop runs only after the lock is released.
                PurchaseCache.processStop(pending, reason);
            } else {
                String workSpecId = token.id.workSpecId;
                StoppableWork pending;
                synchronized (processor.lock) {
                    // The running check, the token check and the removal all happen under one hold
                    // of processor.lock, so other code taking that lock sees them as a single
                    // step.
                    if (processor.runningWork.get(workSpecId) != null) {
                        // Work is already running; do not interrupt it.
                        Log2.get();
                        break stop;
                    }
                    Set workerTokens = (Set) processor.tokensByWorkSpec.get(workSpecId);
                    if (workerTokens == null || !workerTokens.contains(token)) {
                        break stop;
                    }
                    pending = processor.removeWork(workSpecId);
                }
                PurchaseCache.processStop(pending, reason);
            }
        }
        Log2.get();
        Log2.logTag("StopWorkRunnable");
    }
}
