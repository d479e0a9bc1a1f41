/*
 * Combines Source with ReadableByteChannel into one buffered reader. It declares reads of bytes,
 * ints, shorts, UTF-8 text and byte strings, plus skip, require, exhaustion checks and access to
 * its Buffer2.
 */
package unnamed;

import java.io.EOFException;
import java.nio.channels.ReadableByteChannel;

public interface BufferedSource extends Source, ReadableByteChannel {
    void require(long byteCount) throws EOFException;

    ByteString readByteString(long byteCount);

    boolean exhausted();

    long readAll(Sink2 sink);

    long bytesAvailable();

    Buffer2 buffer();

    String readUtf8(long byteCount);

    byte readByte();

    int readInt();

    short readShort();

    void skip(long byteCount);

    String readUtf8All();
}
