/*
 * Discards data pushed by the server on an HTTP/2 stream. It skips the pushed bytes in the buffer,
 * resets the stream with CANCEL, and then forgets the stream as a pending push request.
 */
package unnamed;

import java.io.IOException;

public final class PushDataTask extends NamedRunnable {
    public final Http2Connection connection;
    public final int streamId;
    public final Buffer2 source;
    public final int byteCount;

    public PushDataTask(Http2Connection http2Connection, Object[] args, int streamId, Buffer2 source, int byteCount, boolean inFinished) {
        super("OkHttp %s Push Data[%s]", args);
        this.connection = http2Connection;
        this.streamId = streamId;
        this.source = source;
        this.byteCount = byteCount;
    }

    @Override
    public final void execute() {
        try {
            if (false) {
                throw (IOException) null;
            }
            this.connection.pushObserver.getClass();
            this.source.skip(this.byteCount);
            this.connection.writer.rstStream(this.streamId, ErrorCode.CANCEL);
            // The pending-push set is changed only while holding the connection's lock. If the
            // reset write throws an IOException, this removal is skipped and the error is ignored.
            synchronized (this.connection) {
                this.connection.currentPushRequests.remove(Integer.valueOf(this.streamId));
            }
        } catch (IOException ignored) {
        }
    }
}
