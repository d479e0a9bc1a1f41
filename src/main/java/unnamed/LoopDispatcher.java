/*
 * Event looper base that hands delayed tasks to BuildersKtx.instance; subclasses supply the
 * thread.
 */
package unnamed;

public abstract class LoopDispatcher extends EventLooper {
    public void scheduleDelayed(long delayMS, EventLoopQueue.DelayedTask block) {
        BuildersKtx.instance.schedule(delayMS, block);
    }

    public abstract Thread getThread();
}
