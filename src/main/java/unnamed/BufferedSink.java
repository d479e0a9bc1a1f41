/*
 * Declares a byte sink that is also a writable NIO channel; each write method returns a
 * BufferedSink, so calls can be chained, and flush may throw IOException.
 */
package unnamed;

import java.io.IOException;
import java.nio.channels.WritableByteChannel;

public interface BufferedSink extends Sink, WritableByteChannel {

    BufferedSink write(byte[] byteArray);

    BufferedSink writeByte(int b);

    BufferedSink writeShort(int s);

    BufferedSink writeInt(int i);

    BufferedSink T(long v);

    BufferedSink writeUtf8(String string);

    @Override
    void flush() throws IOException;
}
