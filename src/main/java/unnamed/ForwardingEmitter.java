/*
 * Adapts an Emitter to ObservableListener by passing every event's target and value unchanged to
 * it.
 */
package unnamed;

public final class ForwardingEmitter<E> implements ObservableListener {
    public final Emitter<Source<? extends E>> delegate;

    public ForwardingEmitter(Emitter<? super Source<? extends E>> emitterListener) {
        this.delegate = (Emitter)emitterListener;
    }

    @Override
    public final void onEvent(Target<?> target, int value) {
        this.delegate.onEvent(target, value);
    }
}
