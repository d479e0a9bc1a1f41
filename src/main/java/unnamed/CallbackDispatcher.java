package unnamed;

import java.io.Serializable;

/**
 * Delivers a result code and its data to a profile installer callback.
 */
public final class CallbackDispatcher implements Runnable {
    /**
     * With mode 0, target must be an androidx.profileinstaller.b and the call goes through its
     * field c. Any other mode expects a c.c_2 directly. A target of the wrong type throws
     * ClassCastException in run().
     */
    public final int mode;
    public final Object target;
    public final int index;
    public final Object argument;

    /**
     * The index comes first and the mode last. Swapping the two int arguments sends the call down
     * the wrong branch.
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
            case 0: {
                androidx.profileinstaller.b installer = (androidx.profileinstaller.b)this.target;
                final int code = this.index;
                final Object argument = this.argument;
                installer.c.b(code, argument);
                break;
            }
            default: {
                androidx.profileinstaller.c.c_2 callback = (androidx.profileinstaller.c.c_2)this.target;
                final int code2 = this.index;
                final Object argument2 = this.argument;
                callback.b(code2, argument2);
                break;
            }
        }
    }
}
