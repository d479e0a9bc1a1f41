/*
 * Wraps a JPEG byte stream and splices in an EXIF segment that carries a chosen orientation,
 * placed right after the first two bytes. The position field counts the bytes handed out so far.
 * Positions 0 and 1 come from the wrapped stream, the following positions are copied from SEGMENT,
 * and position ORIENTATION_POSITION yields the orientation byte. From then on, bytes pass through
 * unchanged, resuming at the wrapped stream's third byte.
 */
package unnamed;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class ExifOrientationStream extends FilterInputStream {

    // EXIF APP1 segment injected after the two-byte JPEG start marker
    public static final byte[] SEGMENT = {-1, -31, 0, 28, 69, 120, 105, 102, 0, 0, 77, 77, 0, 0, 0, 0, 0, 8, 0, 1, 1, 18, 0, 2, 0, 0, 0, 1, 0};

    // Stream position at which the orientation byte is emitted
    public static final int ORIENTATION_POSITION = (SEGMENT.length + 2);

    public final byte orientation;

    /**
     * Count of bytes returned so far; it decides which source supplies the next byte.
     */
    public int position;

    public ExifOrientationStream(InputStream in, int orientation) {
        super(in);
        // Only -1 through 8 are accepted as orientations.
        if (orientation < -1 || orientation > 8) {
            throw new IllegalArgumentException(
                    "Cannot add invalid orientation: " + orientation);
        }
        this.orientation = (byte) orientation;
    }

    /**
     * Marking is refused because position cannot be rewound to match a reset of the wrapped
     * stream.
     */
    @Override
    public final boolean markSupported() {
        return false;
    }

    @Override
    public final void mark(int readLimit) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void reset() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final int read(byte[] buffer, int byteOffset, int byteCount) throws IOException {
        int read;
        int i = this.position;
        // Each call serves only one region, so a read never crosses a boundary. For example, a
        // 100-byte read at position 0 returns just 2 bytes, the next read copies the whole
        // segment, and the read after that returns only the orientation byte.
        if (i > ORIENTATION_POSITION) {
            read = super.read(buffer, byteOffset, byteCount);
        } else if (i == ORIENTATION_POSITION) {
            buffer[byteOffset] = this.orientation;
            read = 1;
        } else if (i < 2) {
            read = super.read(buffer, byteOffset, 2 - i);
        } else {
            read = Math.min(ORIENTATION_POSITION - i, byteCount);
            System.arraycopy(SEGMENT, this.position - 2, buffer, byteOffset, read);
        }
        if (read > 0) {
            this.position += read;
        }
        return read;
    }

    @Override
    public final int read() throws IOException {
        int val;
        int i = this.position;
        if (i < 2 || i > ORIENTATION_POSITION) {
            val = super.read();
        } else if (i == ORIENTATION_POSITION) {
            val = this.orientation;
        } else {
            val = SEGMENT[this.position - 2] & 255;
        }
        if (val != -1) {
            this.position++;
        }
        return val;
    }

    @Override
    public final long skip(long byteCount) throws IOException {
        long skipped;
        skipped = super.skip(byteCount);
        if (skipped > 0) {
            this.position = (int) (((long) this.position) + skipped);
        }
        return skipped;
    }
}
