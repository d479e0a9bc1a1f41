/*
 * Callback with one argument that frees a ChannelReceiver slot when its operation is cancelled. It
 * writes the slot's token into the receiver's shared updater and then releases that token.
 */
package unnamed;

/**
 * Handles cancellation of a channel receiver slot operation.
 */
public final class CancelHandler2 extends Lambda implements Consumer2 {
    public final ChannelReceiver channelReceiver;
    public final ChannelReceiver.ReceiverSlot slot;

    public CancelHandler2(ChannelReceiver channelReceiver, ChannelReceiver.ReceiverSlot slot) {
        super(1);
        this.channelReceiver = channelReceiver;
        this.slot = slot;
    }

    @Override
    public Object invoke(Object var1) {
        this.invoke((Throwable) var1);
        return Unit.INSTANCE;
    }

    /**
     * The throwable is not examined. The slot is freed the same way whatever the cause. The
     * updater is set before release is called.
     */
    public final void invoke(Throwable e) {
        ChannelReceiver.updater.set(channelReceiver, slot.token);
        channelReceiver.release(slot.token);
    }
}
