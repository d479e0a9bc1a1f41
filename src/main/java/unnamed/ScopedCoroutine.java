/*
 * Coroutine whose body is built at construction but not started. runBlock later resumes the
 * intercepted continuation with Unit to begin running it.
 */
package unnamed;

public final class ScopedCoroutine<T> extends LazyValue2<T> {
    public final Continuation2<Unit> continuation;

    public ScopedCoroutine(CoroutineContextKey context, SetterFunction<? super CoroutineScope2, ? super Continuation2<? super T>, ? extends Object> block) {
        super(context, false);
        this.continuation = Logger.createCoroutine(block, this, this);
    }

    @Override
    public final void runBlock() {
        Continuation2<Unit> continuation2 = this.continuation;
        try {
            Logger.resumeCancellableWith(Logger.intercepted(continuation2), Result2.constructor_impl(Unit.INSTANCE), null);
        } catch (Throwable th) {
            resumeWith(Result2.constructor_impl(Logger.createFailure(th)));
            throw th;
        }
    }
}
