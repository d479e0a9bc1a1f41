/*
 * Coroutine job tied to a channel. It reports itself as its own source, and when it ends it closes
 * the channel, passing on any cancellation cause. If closing with the cause returns false and the
 * cancellation was not handled, the cause goes to CoroutineExceptions.handle with the context.
 */
package unnamed;

public final class ChannelCoroutine<E> extends ChannelJob implements ObservableCollection<E> {
    public ChannelCoroutine(CoroutineContextKey context, ChannelBuffer source) {
        super(context, source);
    }

    @Override
    public final ChannelCoroutine getSource() {
        return this;
    }

    @Override
    public final boolean isActive() {
        return super.isActive();
    }

    @Override
    public final void handleCancellation(boolean handled, Throwable cause) {
        if (!this.channel.closeWith(cause) && !handled) {
            CoroutineExceptions.handle(this.context, cause);
        }

    }

    @Override
    public final void handleCompletion(Object value) {
        this.channel.closeWith((Throwable)null);
    }
}
