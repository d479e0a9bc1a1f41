/*
 * Declares the sending side of a channel: close handlers, closing with a cause, and non-suspending
 * and suspending sends.
 */
package unnamed;

public interface ChannelSender<E> {
    void invokeOnClose(CloseHandler handler);

    boolean isClosedForSend();

    boolean closeWith(Throwable cause);

    Object trySend(E element);

    Object sendSuspend(E element, Continuation2<? super hm3> continuation);
}
