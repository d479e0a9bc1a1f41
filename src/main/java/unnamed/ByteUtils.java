/*
 * Byte-array helpers: a comparison of two byte ranges, a bounds check that throws on a bad offset
 * and count, and a shared UTF-8 charset.
 */
package unnamed;

import java.nio.charset.Charset;

public final class ByteUtils {
    public static final Charset UTF8 = Charset.forName("UTF-8");

    /**
     * Compares byteCount bytes of segmentData from segmentPos with bytes from bytesOffset and
     * returns false at the first mismatch. A byteCount of zero or less returns true at once, and
     * the caller must keep both ranges in bounds.
     */
    public static boolean rangeEquals(byte[] segmentData, int segmentPos,
                                      int bytesOffset, byte[] bytes, int byteCount) {
        int i = 0;
        do {
            if (i < byteCount) {
                if (segmentData[i+segmentPos] != bytes[i+bytesOffset]) {
                    break;
                }
            } else {
                return true;
            }
            i++;
        } while (true);
        return false;
    }

    public static void checkOffsetAndCount(long arrayLength, long offset, long count) {
        // A single check to handle all conditions:
        // - offset < 0
        // - count < 0
        // - offset > size
        // - size - offset < count
        if ((offset | count) < 0 || offset > arrayLength || arrayLength - offset < count) {
            // Example: arrayLength 10, offset 8 and count 3 fail, because 10 - 8 = 2 < 3.
            throw new ArrayIndexOutOfBoundsException(
                    String.format("size=%s offset=%s byteCount=%s", arrayLength, offset, count));
        }

    }
}
