/*
 * Wraps a source in a PushbackInputStream with a 32767-byte pushback buffer and keeps a running
 * count of bytes consumed. Callers can read ahead, push bytes back and still know their offset.
 * Reads add to the count and unreads subtract from it; peek reads one byte and pushes it back, so
 * the count stays the same.
 */
package unnamed;

import java.io.EOFException;
import java.io.IOException;
import java.io.PushbackInputStream;

/**
 * <p>A pushback stream which tracks the reading position relative to when it was created.</p>
 */
public final class PushbackPositionStream implements PositionedInput {

    public final PushbackInputStream stream;
    public int position;

    public PushbackPositionStream(SourceStream stream) {
        // Pushing back more than 32767 bytes that have not yet been reread makes unread throw
        // IOException.
        this.stream = new PushbackInputStream(stream, 32767);
        position = 0;
    }

    @Override
    public final void unreadBytes(byte[] data, int count) throws IOException {
        // Pushes back data[0] through data[count - 1] and moves the position back by count.
        stream.unread(data, 0, count);
        position -= count;
    }

    @Override
    public final byte[] readFully(int size) throws IOException {
        byte[] data = new byte[size];
        int offset = 0;
        // Loops because one read may return fewer bytes than requested. A read returning 0 or -1
        // before size bytes are filled ends in EOFException, and bytes already read stay counted
        // in position.
        do {
            int read = stream.read(data, offset, size - offset);
            if (read > 0) {
                position += read;
            } else {
                read = -1;
            }
            if (read < 0) {
                throw new EOFException();
            }
            offset += read;
        } while (offset < size);
        return data;
    }

    @Override
    public final void close() throws IOException {
        stream.close();
    }

    @Override
    public final boolean isEndOfStream() throws IOException {
        // Relies on peek, so the check consumes nothing and leaves position untouched.
        return peek() == -1;
    }

    @Override
    public final long getPosition() {
        return position;
    }

    @Override
    public final int peek() throws IOException {
        int read = stream.read();
        if (read != -1) {
            stream.unread(read);
        }
        return read;
    }

    @Override
    public final int read() throws IOException {
        int read = stream.read();
        position++;
        return read;
    }

    @Override
    public final int read(byte[] data) throws IOException {
        // Any non-positive result, including 0 for an empty array, is returned as -1 and leaves
        // position unchanged.
        int read = stream.read(data);
        if (read > 0) {
            position += read;
            return read;
        } else {
            return -1;
        }
    }

    @Override
    public final void unread(int value) throws IOException {
        stream.unread(value);
        position--;
    }

    @Override
    public final void unread(byte[] data) throws IOException {
        // The position moves back by the whole array length.
        stream.unread(data);
        position -= data.length;
    }
}
