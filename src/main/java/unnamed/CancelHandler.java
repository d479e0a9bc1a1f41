/*
 * A one-argument callback that releases the slot's owner from the ChannelReceiver whenever it is
 * invoked, ignoring the Throwable it receives, and returns Unit.
 */
package unnamed;

public final class CancelHandler extends Lambda implements Consumer2 {
    public final ChannelReceiver receiver;
    public final ChannelReceiver.ReceiverSlot slot;

    public CancelHandler(ChannelReceiver receiver, ChannelReceiver.ReceiverSlot slot) {
        super(1);
        this.receiver = receiver;
        this.slot = slot;
    }

    @Override
    public Object invoke(Object o) {
        // The argument must be a Throwable or null; any other type throws ClassCastException here.
        invoke((Throwable) o);
        return Unit.INSTANCE;
    }

    public final void invoke(Throwable cause) {
        receiver.release(slot.owner);
    }
}
