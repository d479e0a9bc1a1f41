/*
 * Suspends a coroutine for a number of milliseconds. It hands an emitter to the delay dispatcher
 * found in the coroutine's context, and falls back to DefaultDelay when the context has none.
 */
package unnamed;

public final class DelayKt
{
    public static final Object delay(long delayMillis, Continuation2<? super Unit> continuation) {
        // A zero or negative delay returns Unit at once and never suspends.
        if (delayMillis <= 0) {
            return Unit.INSTANCE;
        }
        Emitter emitter = new Emitter<>(1, Logger.intercepted(continuation));
        emitter.prepare();
        // Long.MAX_VALUE means wait forever, so nothing is scheduled
        if (delayMillis < Long.MAX_VALUE) {
            getDispatcher(emitter.context).visit(delayMillis, emitter);
        }
        Object s = emitter.getResult();
        // Passes the suspension marker up so the caller suspends; any other result means the
        // emitter already finished, and Unit is returned.
        if (s == SuspendState.COROUTINE_SUSPENDED) {
            return s;
        }
        return Unit.INSTANCE;
    }

    public static final OffsetVisitor getDispatcher(CoroutineContextKey iKey) {
        int i = Interceptor.initFlag;
        // The element stored under the Interceptor key is used only if it is an OffsetVisitor;
        // anything else, or nothing, selects DefaultDelay.
        CoroutineContextKey.ContextElementKey key = iKey.get(Interceptor.Key.INSTANCE);
        OffsetVisitor dispatcher;
        if (key instanceof OffsetVisitor) {
            dispatcher = (OffsetVisitor) key;
        } else {
            dispatcher = null;
        }
        if (dispatcher == null) {
            return DefaultDelay.INSTANCE;
        }
        return dispatcher;
    }
}
