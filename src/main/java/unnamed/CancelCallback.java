/*
 * Forwards a cancellation signal's onCancel to the wrapped TransitionTask by calling its cancel
 * method.
 */
package unnamed;

public final class CancelCallback implements CancellationSignal2.CancelListener {
    public final TransitionTask task;

    public CancelCallback(TransitionTask lp) {
        task = lp;
    }

    @Override
    public final void onCancel() {
        task.cancel();
    }
}
