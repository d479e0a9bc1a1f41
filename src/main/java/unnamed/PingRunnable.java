/*
 * Sends a ping frame on an HTTP connection's frame writer when run, under a thread name formatted
 * from the given arguments.
 */
package unnamed;

import java.io.IOException;

public final class PingRunnable extends NamedRunnable {
    public final HttpConnection connection;

    public PingRunnable(HttpConnection httpConnection, Object... args) {
        super("OkHttp %s ping", args);
        this.connection = httpConnection;
    }

    @Override
    public final void execute() {
        HttpConnection httpConnection = this.connection;
        try {
            httpConnection.frameWriter.writePing(2, 0, false);
        } catch (IOException e) {
            // The IOException is not rethrown; the connection's own failure handling takes over.
            httpConnection.handleFailure();
        }
    }
}
