/*
 * Waits for a PendingPurchase worker's resultFuture, copies a non-null result into worker.result
 * and then finishes the worker.
 */
package unnamed;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;

public final class FutureResultRunnable implements Runnable {
    public final PendingPurchase worker;

    public FutureResultRunnable(PendingPurchase worker, String executionId) {
        this.worker = worker;
    }

    @Override
    public final void run() {
        try {
            // get() blocks until the future is done; a null result leaves worker.result as it was.
            androidx.work.c.a result = this.worker.resultFuture.get();
            if (result == null) {
                Log2 logger = Log2.get();
                int level = PendingPurchase.LOG_LEVEL;
                String name = this.worker.workSpec.name;
            } else {
                Log2 logger = Log2.get();
                int level = PendingPurchase.LOG_LEVEL;
                String name = this.worker.workSpec.name;
                result.toString();
                this.worker.result = result;
            }
        } catch (CancellationException exception) {
            Log2 logger = Log2.get();
            int level = PendingPurchase.LOG_LEVEL;
        } catch (InterruptedException | ExecutionException exception) {
            Log2 logger = Log2.get();
            int level = PendingPurchase.LOG_LEVEL;
        } finally {
            // complete() runs on every path, success or failure, so the worker is finished once
            // per run.
            this.worker.complete();
        }
    }
}
