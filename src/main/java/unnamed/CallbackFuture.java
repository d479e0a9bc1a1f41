/*
 * Exposes a coroutine job as a Guava ListenableFuture. The constructor creates a ValueFuture and
 * registers a FutureCompletionHandler on the job, so the job's completion is what settles the
 * future. Every Future method then delegates to that ValueFuture.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class CallbackFuture<R> implements ListenableFuture<R> {
    public final CoroutineElement source;
    public final ValueFuture<R> future;

    public CallbackFuture() {
        throw null;
    }

    public CallbackFuture(ParentChainCheck parentChainCheck) {
        ValueFuture<R> valueFuture = new ValueFuture<>();
        this.source = parentChainCheck;
        this.future = valueFuture;
        // The handler is given this wrapper rather than the bare ValueFuture, and it is registered
        // only after both fields are set.
        parentChainCheck.invokeOnCompletion(new FutureCompletionHandler((CallbackFuture<Object>) this));
    }

    @Override
    public final void addListener(Runnable runnable, Executor executor) {
        this.future.addListener(runnable, executor);
    }

    @Override
    public final boolean cancel(boolean mayInterruptIfRunning) {
        return this.future.cancel(mayInterruptIfRunning);
    }

    @Override
    public final R get() throws InterruptedException, ExecutionException {
        return this.future.get();
    }

    @Override
    public final R get(long timeout, TimeUnit timeUnit) throws InterruptedException, ExecutionException, TimeoutException {
        return this.future.get(timeout, timeUnit);
    }

    @Override
    public final boolean isCancelled() {
        // Reads the stored completion value directly. The future counts as cancelled only when
        // that value is a CancelledState.
        return this.future.value instanceof FutureBase.CancelledState;
    }

    @Override
    public final boolean isDone() {
        return this.future.isDone();
    }
}
