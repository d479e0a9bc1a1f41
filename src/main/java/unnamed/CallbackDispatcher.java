package unnamed;

import java.io.Serializable;

/**
 * Delivers a result code and its data to a profile installer callback.
 */
public final class CallbackDispatcher implements Runnable {
    /**
     * target must be a ProfileInstaller.DiagnosticsCallback; a target of the wrong type throws
     * ClassCastException in run().
     */
    public final int mode;
    public final Object target;
    public final int index;
    public final Object argument;

    /**
     * The index comes first and the mode last.
     */
    public CallbackDispatcher(final int i, final Object obj, final Serializable serializable, int mode) {
        super();
        this.mode = mode;
        this.target = obj;
        this.index = i;
        this.argument = serializable;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            default: {
                androidx.profileinstaller.ProfileInstaller.DiagnosticsCallback callback = (androidx.profileinstaller.ProfileInstaller.DiagnosticsCallback)this.target;
                final int code2 = this.index;
                final Object argument2 = this.argument;
                callback.onResultReceived(code2, argument2);
                break;
            }
        }
    }
}
