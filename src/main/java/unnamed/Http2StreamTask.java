/*
 * Named task that hands a newly opened HTTP/2 stream to its connection's listener; its name is
 * formatted from "OkHttp %s stream %d" and the given arguments.
 */
package unnamed;

import java.io.IOException;

public final class Http2StreamTask extends NamedRunnable {
    public final Http2Session.ReaderTask parent;
    public final Http2StreamHandle stream;

    public Http2StreamTask(Http2Session.ReaderTask readerTask, Object[] objArr, Http2StreamHandle streamHandle) {
        super("OkHttp %s stream %d", objArr);
        this.parent = readerTask;
        this.stream = streamHandle;
    }

    @Override
    public final void execute() {
        try {
            this.parent.connection.listener.onStream(this.stream);
        } catch (IOException e) {
            PlatformLogger.INSTANCE.log(4, "Http2Connection.Listener failure for " + this.parent.connection.connectionName, e);
            try {
                this.stream.close(StreamErrorCode.PROTOCOL_ERROR);
            } catch (IOException unused) {
            }
        }
    }
}
