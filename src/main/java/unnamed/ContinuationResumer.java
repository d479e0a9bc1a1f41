/*
 * Resumes the stored continuation with the same fixed result on failure; invoke casts its argument
 * to a Throwable, routes it through onFailure and returns that result.
 */
package unnamed;

public final class ContinuationResumer extends BaseSettingsFragment {
    public final Continuation2<hm3> continuation;

    public ContinuationResumer(final CancellableContinuation2 continuation) {
        this.continuation = continuation;
    }

    @Override
    public final void onFailure(final Throwable t) {
        this.continuation.resumeWith(lo2.constructor_impl(hm3.a));
    }

    @Override
    public final Object invoke(final Object o) {
        this.onFailure((Throwable)o);
        return hm3.a;
    }
}
