/*
 * Static helpers that forward each value type to the matching suffixed put method on a Guava
 * Hasher and return that call's PrimitiveSink as is, so callers can chain further puts. None of
 * the helpers checks, converts or copies its arguments; each passes them on in their original
 * order.
 */
package unnamed;

import com.google.common.hash.Hasher;
import com.google.common.hash.PrimitiveSink;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;

public final class HasherPuts {
    public static PrimitiveSink putBoolean(Hasher hasher, boolean b) {
        return hasher.putBoolean_2(b);
    }

    public static PrimitiveSink putByte(Hasher hasher, byte b) {
        return hasher.putByte_2(b);
    }

    public static PrimitiveSink putByteBuffer(Hasher hasher, ByteBuffer b) {
        return hasher.putBytes_3(b);
    }

    public static PrimitiveSink putBytes(Hasher hasher, byte[] b) {
        return hasher.putBytes_2(b);
    }

    /**
     * The array and both int arguments go through unchanged and in order; this wrapper does no
     * range checking of its own.
     */
    public static PrimitiveSink putBytesRange(Hasher hasher, byte[] b, int i, int j) {
        return hasher.putBytes_4(b, i, j);
    }

    public static PrimitiveSink putChar(Hasher hasher, char c) {
        return hasher.putChar_2(c);
    }

    public static PrimitiveSink putDouble(Hasher hasher, double d) {
        return hasher.putDouble_2(d);
    }

    public static PrimitiveSink putFloat(Hasher hasher, float f) {
        return hasher.putFloat_2(f);
    }

    public static PrimitiveSink putInt(Hasher hasher, int i) {
        return hasher.putInt_2(i);
    }

    public static PrimitiveSink putLong(Hasher hasher, long l) {
        return hasher.putLong_2(l);
    }

    public static PrimitiveSink putShort(Hasher hasher, short i) {
        return hasher.putShort_2(i);
    }

    /**
     * The charset is passed through unchanged; putUnencodedChars below takes no charset.
     */
    public static PrimitiveSink putString(Hasher hasher, CharSequence charSequence, Charset charset) {
        return hasher.putString_2(charSequence, charset);
    }

    public static PrimitiveSink putUnencodedChars(Hasher hasher, CharSequence charSequence) {
        return hasher.putUnencodedChars_2(charSequence);
    }
}
