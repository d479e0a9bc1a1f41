/*
 * Runs a throwable handler at most once, however many times handleCause or invoke is called and
 * from whichever threads. The atomic compare-and-set on _invoked lets only the first caller
 * through.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public final class OnceInvokeHandler extends BaseOptionFragment
{
    /**
     * Field updater over _invoked, which must remain a volatile int for the updater to accept it.
     */
    public static final AtomicIntegerFieldUpdater invokedUpdater = AtomicIntegerFieldUpdater.newUpdater(OnceInvokeHandler.class, "_invoked");
    private volatile int _invoked;
    public final Consumer2<Throwable, hm3> handler;

    public OnceInvokeHandler(Consumer2<? super Throwable, hm3> handler) {
        this.handler = (Consumer2<Throwable, hm3>) handler;
    }

    @Override
    public final void handleCause(Throwable cause) {
        if (invokedUpdater.compareAndSet(this, 0, 1)) {
            handler.invoke(cause);
        }
    }

    @Override
    public final Object invoke(Object obj) {
        handleCause((Throwable) obj);
        return hm3.a;
    }
}
