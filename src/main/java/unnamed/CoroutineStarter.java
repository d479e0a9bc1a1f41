/*
 * Coroutine created with its block but started lazily. startCoroutine resumes the stored
 * continuation with Unit through its interceptor.
 */
package unnamed;

public final class CoroutineStarter extends BaseCoroutine
{
    public final Continuation2<Unit> continuation;

    public CoroutineStarter(CoroutineContextKey context, SetterFunction<? super Scope, ? super Continuation2<? super Unit>, ? extends Object> block) {
        super(context, false);
        // The continuation is built once, here, so startCoroutine only resumes it.
        this.continuation = Logger.createCoroutine(block, this, this);
    }

    @Override
    public final void startCoroutine() {
        Continuation2<Unit> cont = this.continuation;
        try {
            Logger.resumeCancellable(Logger.intercepted(cont), Outcome.constructor_impl(Unit.INSTANCE), null);
        } catch (Throwable cause) {
            resumeWith(Outcome.constructor_impl(Logger.createFailure(cause)));
            throw cause;
        }
    }
}
