/*
 * Wraps a continuation so it runs under a different context. resumeWith forwards straight to the
 * delegate, and getContext returns the supplied context instead of the delegate's. The
 * caller-frame chain passes through whenever the delegate exposes one.
 */
package unnamed;

public final class DelegatingContinuation<T> implements Continuation2<T>, CallerFrame
{
    public final Continuation2<T> delegate;
    public final CoroutineContextKey context;

    public DelegatingContinuation(Continuation2<? super T> continuation, CoroutineContextKey coroutineContextKey) {
        delegate = (Continuation2<T>) continuation;
        context = coroutineContextKey;
    }

    @Override
    public final CallerFrame getCallerFrame() {
        Continuation2<T> continuation = delegate;
        return (continuation instanceof CallerFrame) ? ((CallerFrame) continuation) : null;
    }

    @Override
    public final CoroutineContextKey getContext() {
        return this.context;
    }

    @Override
    public final void resumeWith(Object obj) {
        delegate.resumeWith(obj);
    }
}
