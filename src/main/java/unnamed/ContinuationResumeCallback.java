/*
 * When fired, resumes the stored continuation with an outcome taken from its delegate's state, not
 * from the Throwable it is handed.
 */
package unnamed;

public final class ContinuationResumeCallback<T> extends BaseSettingsFragment {
    public final Emitter<T> continuation;

    public ContinuationResumeCallback(ScopeNode2.Callback callback) {
        this.continuation = callback;
    }

    /**
     * A CompletedExceptionally state resumes the continuation with a failure built from its cause.
     * Any other state goes through StateValues.wrapValue and is resumed as a success.
     */
    @Override
    public final void onCancelled(Throwable th) {
        Object state$kotlinx_coroutines_core = getDelegate().getState$kotlinx_coroutines_core();
        if (state$kotlinx_coroutines_core instanceof CompletedExceptionally) {
            this.continuation.resumeWith(ResultWrapper.constructor_impl(Logger.toFailure(((CompletedExceptionally) state$kotlinx_coroutines_core).cause)));
        } else {
            this.continuation.resumeWith(ResultWrapper.constructor_impl(StateValues.wrapValue(state$kotlinx_coroutines_core)));
        }
    }

    /**
     * The argument must be a Throwable or null, or the cast throws; the return value is always
     * Unit.INSTANCE.
     */
    @Override
    public final Object invoke(Object obj) {
        onCancelled((Throwable) obj);
        return Unit.INSTANCE;
    }
}
