/*
 * Defers a boolean state change: when run, it passes the stored flag to the listener of the stored
 * entry.
 */
package unnamed;

public final class FlagSetter implements Runnable {
    public final StateDispatcher.Entry holder;
    public final boolean flag;

    public FlagSetter(StateDispatcher.Entry holder, boolean flag) {
        this.holder = holder;
        this.flag = flag;
    }

    @Override
    public final void run() {
        this.holder.listener.onChanged(this.flag);
    }
}
