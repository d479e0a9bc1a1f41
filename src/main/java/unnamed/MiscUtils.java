/*
 * Static helpers with no shared state. They cover argument and index checks, little-endian stream
 * reads and writes, zlib inflate and deflate, and packing two 32-bit parts into one long. They
 * also cover a saturating atomic counter, coroutine cancellation checks, digest factories and
 * Android view utilities. Most methods stand alone. The chains are readUnsignedShort to
 * readLittleEndianLong to readFully, writeShort to writeLittleEndian, and accumulateSaturated to
 * saturatedAdd. compareFloatParts reads the layout written by packFloatAndFlag.
 */
package unnamed;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import androidx.lifecycle.LifecycleOwner;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.Job;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.atomic.AtomicLong;
import java.util.zip.DataFormatException;
import java.util.zip.Deflater;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.Inflater;

/**
 * Stateless helpers.
 */
public class MiscUtils {
    /**
     * Single instance; every member is static.
     */
    public static final MiscUtils INSTANCE = new MiscUtils();

    public static final void setViewTreeLifecycleOwner(View view, LifecycleOwner lifecycleOwner) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        // Uses the tag id that the lifecycle runtime's view-tree owner lookup reads, so
        // descendants can find this owner.
        view.setTag(androidx.lifecycle.runtime.R.id.view_tree_lifecycle_owner, lifecycleOwner);
    }

    public static final String toIdentityString(Object obj) {
        Intrinsics.checkNotNullParameter(obj, "obj");
        // Anonymous classes have an empty simple name, so their full binary name is used instead.
        String simpleName = obj.getClass().isAnonymousClass() ? obj.getClass().getName() : obj.getClass().getSimpleName();
        // Identity hash in hex, zero-padded to at least seven digits: 0x1a2b gives "Foo@0001a2b".
        String format = String.format("%07x", Arrays.copyOf(new Object[]{Integer.valueOf(System.identityHashCode(obj))}, 1));
        Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
        return simpleName + '@' + format;
    }

    public static final boolean isLowIntNonZero(long value) {
        // Only the low 32 bits count: 1L << 32 gives false, 5L gives true.
        return ((int) (0xffffffffL & value)) != 0;
    }

    public static void checkArgument(boolean flag, String message) {
        if (!flag) {
            throw new IllegalArgumentException(message);
        }
    }

    public static void checkMimeType(CharSequence mimeType) {
        if (mimeType == null) {
            throw new IllegalArgumentException("MIME type may not be null");
        }
        // A whitespace-only value such as "  " is rejected as well as "".
        if (mimeType.toString().trim().isEmpty()) {
            throw new IllegalArgumentException("MIME type may not be blank");
        }
    }

    public static boolean isMediaContentUri(Uri uri) {
        return uri != null && "content".equals(uri.getScheme()) && "media".equals(uri.getAuthority());
    }

    public static void requireNonNull(Object obj, String name) {
        if (obj == null) {
            throw new IllegalArgumentException("" +
                    name +
                    " may not be null");
        }
    }

    public static void setHintFromParent(View view, EditorInfo view2, InputConnection inputConnection) {
        // Runs only with a live connection and no hint already set; an existing hint is never
        // overwritten.
        if (inputConnection != null && view2.hintText == null) {
            Object parent = view.getParent();
            // Climbs while the parent is a View and stops at the first HintProvider; reaching a
            // non-View parent, such as the view root, leaves the hint unset.
            while (parent instanceof View) {
                if (parent instanceof HintProvider) {
                    view2.hintText = ((HintProvider) parent).getHintText();
                    return;
                } else {
                    parent = ((View) parent).getParent();
                }
            }
        }
    }

    public static byte[] readFully(InputStream stream, int length) throws IOException {
        byte[] bytes = new byte[length];
        int total = 0;
        // A single read may return fewer bytes than asked, so the loop continues until length
        // bytes are in; a length of 0 reads nothing.
        while (total < length) {
            int read = stream.read(bytes, total, length - total);
            // The stream ending early is reported as IllegalStateException, not EOFException.
            if (read < 0) {
                throw new IllegalStateException("Not enough bytes to read: " + length);
            }
            total += read;
        }
        return bytes;
    }

    public static byte[] inflateStream(FileInputStream fileInputStream, int length, int outputLength)
            throws IOException {
        // Expects exactly length compressed bytes that inflate into a buffer of outputLength; a
        // shorter result leaves trailing zero bytes in the returned array.
        Inflater inflater = new Inflater();
        try {
            byte[] output = new byte[outputLength];
            byte[] input = new byte[2048];
            int outputOffset = 0;
            int bytesRead = 0;
            while (true) {
                // Input is read in chunks of up to 2048 bytes until the inflater finishes, asks
                // for a dictionary, or length bytes have been counted.
                if (!inflater.finished() && !inflater.needsDictionary() && bytesRead < length) {
                    int read = fileInputStream.read(input);
                    if (read < 0) {
                        throw new IllegalStateException("Invalid zip data. Stream ended after $totalBytesRead bytes. Expected " + length + " bytes");
                    }
                    inflater.setInput(input, 0, read);
                    try {
                        int inflated = inflater.inflate(output, outputOffset, outputLength - outputOffset);
                        outputOffset += inflated;
                        bytesRead += read;
                    } catch (DataFormatException e) {
                        // Only the message of the DataFormatException is kept; the original
                        // exception is not attached as cause.
                        throw new IllegalStateException(e.getMessage());
                    }
                } else {
                    // Success needs both the exact byte count and a finished inflater; a stream
                    // that needs a dictionary ends up in one of the two throws.
                    if (bytesRead != length) {
                        throw new IllegalStateException("Didn't read enough bytes during decompression. expected=" + length + " actual=" + bytesRead);
                    } else if (inflater.finished()) {
                        return output;
                    } else {
                        throw new IllegalStateException("Inflater did not finish");
                    }
                }
            }
        } finally {
            // Frees the inflater's native memory on every exit, including the throws.
            inflater.end();
        }
    }

    public static long readLittleEndianLong(InputStream stream, int length) throws IOException {
        byte[] bytes = readFully(stream, length);
        long value = 0L;
        for (int i = 0; i < length; i++) {
            // Byte i is masked to 0..255 and shifted by 8*i: bytes 0x34, 0x12 with length 2 give
            // 0x1234 = 4660.
            value += (long) (bytes[i] & 0xff) << i * 8;
        }
        return value;
    }

    public static int readUnsignedShort(InputStream stream) throws IOException {
        // Two bytes always fit in an int, giving 0..65535.
        return (int) readLittleEndianLong(stream, 2);
    }

    public static final double toUnitDouble(long value) {
        // Treats value as unsigned: the unsigned shift keeps the upper part non-negative, so -1L
        // gives about 1.8446744073709552E19 rather than -1.0.
        return (double) (value >>> 11) * 2048 + (value & 0x7ffL);
    }

    public static void writeLittleEndian(int length, long value, ByteArrayOutputStream stream)
            throws IOException {
        byte[] bytes = new byte[length];
        for (int i = 0; i < length; i++) {
            // Least significant byte first; bytes above length are dropped, so writeShort(0x1234)
            // writes 0x34 then 0x12.
            bytes[i] = (byte) ((value >> (i * 8)) & 0xffL);
        }
        stream.write(bytes);
    }

    public static void writeShort(ByteArrayOutputStream stream, int value)
            throws IOException {
        writeLittleEndian(2, value, stream);
    }

    public static final CancellationException newCancellationException(String message, Throwable cause) {
        CancellationException cancellationException = new CancellationException(message);
        // CancellationException has no constructor that takes a cause, so the cause is attached
        // afterwards.
        cancellationException.initCause(cause);
        return cancellationException;
    }

    public static final long packRange(int start, int end) {
        if (start < 0) {
            throw new IllegalArgumentException("start cannot be negative. [start: " + start + ", end: " + end + ']');
        } else if (end < 0) {
            throw new IllegalArgumentException("end cannot be negative. [start: " + start + ", end: " + end + ']');
        } else {
            // start goes in the high 32 bits and end in the low 32: packRange(2, 5) is
            // 0x0000000200000005.
            return (((long) start) << 32) | (end & 0xffffffffL);
        }
    }

    public static final long packFloatAndFlag(float value, boolean flag) {
        long data = ((long) Float.floatToIntBits(value)) << 32;
        // Float bits go in the high half and the flag as 0 or 1 in the low half; & binds tighter
        // than |, so only the flag is masked.
        return data | (flag ? 1L : 0L) & 0xffffffffL;
    }

    public static final void checkIndex(int index, List list) {
        int size = list.size();
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException("Index " + index + " is out of bounds. The list has " + size + " elements.");
        }
    }

    public static final void checkRange(int fromIndex, int toIndex, List list) {
        int listSize = list.size();
        // Order is checked first, so (5, 2) gets IllegalArgumentException even when an index is
        // also out of range; toIndex equal to the size is allowed as an exclusive end.
        if (fromIndex > toIndex) {
            throw new IllegalArgumentException("Indices are out of order. fromIndex (" + fromIndex + ") is greater than toIndex (" + toIndex + ").");
        } else if (fromIndex < 0) {
            throw new IndexOutOfBoundsException("fromIndex (" + fromIndex + ") is less than 0.");
        } else if (toIndex > listSize) {
            throw new IndexOutOfBoundsException("toIndex (" + toIndex + ") is more than than the list size (" + listSize + ")");
        }
    }

    public static void checkNonNegative(int index) {
        if (index < 0) {
            throw new IllegalArgumentException();
        }
    }

    public static final int trailingZeroBits(long value) {
        int trailingZeroBits;
        // Halves the search width in steps of 32, 16, 8 and 4, shifting past each zero block: 0x50
        // skips 4 zero bits, leaving 5, whose bit 0 is set, so it returns 4. Zero input returns
        // -1.
        if ((0xffffffffL & value) == 0) {
            trailingZeroBits = 32;
            value >>= 32;
        } else {
            trailingZeroBits = 0;
        }
        if ((value & 0xffffL) == 0) {
            trailingZeroBits += 16;
            value >>= 16;
        }
        if ((value & 0xffL) == 0) {
            trailingZeroBits += 8;
            value >>= 8;
        }
        if ((value & 15) == 0) {
            trailingZeroBits += 4;
            value >>= 4;
        }
        if ((value & 1) != 0) {
            return trailingZeroBits;
        }
        if ((value & 2) != 0) {
            return trailingZeroBits + 1;
        }
        if ((value & 4) != 0) {
            return trailingZeroBits + 2;
        }
        // -1 when none of the low four bits is set
        return (value & 8) == 0 ? -1 : trailingZeroBits + 3;
    }

    public static void accumulateSaturated(AtomicLong counter, long delta) {
        long current;
        do {
            // Compare-and-set loop: if another thread changes the counter between get and set, it
            // rereads and retries. Once the counter reaches Long.MAX_VALUE, it is never changed
            // again.
            current = counter.get();
            if (current == Long.MAX_VALUE) {
                return;
            }
        } while (!counter.compareAndSet(current, saturatedAdd(current, delta)));
    }

    public static void logResult(String name, Integer status, CallBack callback) {
        Bundle bundle = new Bundle();
        if (name != null && !name.isEmpty()) {
            bundle.putString("name", name);
        }
        // click_from is added only when FontConfigManager holds a non-empty value.
        if (FontConfigManager.getInstance().clickFrom != null && !FontConfigManager.getInstance().clickFrom.isEmpty()) {
            bundle.putString("click_from", FontConfigManager.getInstance().clickFrom);
        }
        // status is unboxed here, so null throws NullPointerException; 200 maps to "success" and
        // every other code to "failed".
        if (status == 200) {
            bundle.putString("extra_parameter_2", "success");
        } else {
            bundle.putString("extra_parameter_2", "failed");
        }
        if (callback != null) {
            callback.call();
            bundle.toString();
        }
    }

    public static long saturatedAdd(long a, long b) {
        long result = a + b;
        // For non-negative operands, an overflowing sum wraps negative and is replaced by
        // Long.MAX_VALUE.
        return result < 0 ? Long.MAX_VALUE : result;
    }

    public static final void addSuppressedException(Throwable th, Throwable exception) {
        Intrinsics.checkNotNullParameter(th, "<this>");
        Intrinsics.checkNotNullParameter(exception, "exception");
        // Throwable.addSuppressed throws when given itself, so self-suppression is skipped.
        if (th != exception) {
            th.addSuppressed(exception);
        }
    }

    public static final int binarySearch(int key, int[] array) {
        int low = 0;
        int high = array.length - 1;
        while (low <= high) {
            // The unsigned shift keeps the midpoint correct even if low + high overflows int.
            int mid = (low + high) >>> 1;
            int midValue = array[mid];
            if (key > midValue) {
                low = mid + 1;
            } else if (key >= midValue) {
                return mid;
            } else {
                high = mid - 1;
            }
        }
        // A missing key returns -(insertion point + 1): key 4 in {1, 3, 5} returns -3; an empty
        // array returns -1.
        return -(low + 1);
    }

    public static void requireNotNull(Object obj, String message) {
        if (obj == null) {
            // Throws NullPointerException, unlike requireNonNull, which throws
            // IllegalArgumentException.
            throw new NullPointerException(message);
        }
    }

    public static float clampFloat(float value, float min, float max) {
        // NaN fails both comparisons and comes back unchanged.
        return value < min ? min : value > max ? max : value;
    }

    public static int clampInt(int value, int min, int max) {
        return value < min ? min : value > max ? max : value;
    }

    public static final int compareFloatParts(long a, long b) {
        // Orders longs built by packFloatAndFlag. A non-zero low half sorts first; otherwise the
        // high-half floats are compared ascending. For example, a = (2.0, true) and b = (1.0,
        // false) give -1.
        boolean nonZeroA = isLowIntNonZero(a);
        if (nonZeroA != isLowIntNonZero(b)) {
            return nonZeroA ? -1 : 1;
        }
        return (int) Math.signum(Float.intBitsToFloat((int) (a >> 32)) - Float.intBitsToFloat((int) (b >> 32)));
    }

    public static byte[] deflate(byte[] data) throws IOException {
        // Level 1 favours speed over size. Closing the stream in the try flushes the final block
        // before toByteArray; a Deflater passed in is not ended by the stream, hence end() in
        // finally.
        Deflater deflater = new Deflater(1);
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        try (DeflaterOutputStream dos = new DeflaterOutputStream(output, deflater)) {
            dos.write(data);
        } finally {
            deflater.end();
        }
        return output.toByteArray();
    }

    /**
     * A context without a Job counts as active.
     */
    public static final void ensureActive(CoroutineContext coroutineContextKey) {
        // A completed job is also inactive, so this throws for finished as well as cancelled jobs,
        // using the job's own cancellation exception.
        Job coroutineContext = (Job) coroutineContextKey.get(Job.Key);
        if (coroutineContext != null && !coroutineContext.isActive()) {
            throw coroutineContext.getCancellationException();
        }
    }

    public static MessageDigest md5Digest() {
        try {
            // Each call returns a new digest, so callers do not share its state; the checked
            // exception is turned into an unchecked one.
            return MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        }
    }

    public static MessageDigest sha1Digest() {
        try {
            return MessageDigest.getInstance("SHA-1");
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        }
    }

    public static MessageDigest sha256Digest() {
        try {
            return MessageDigest.getInstance("SHA-256");
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        }
    }

    public static int combineHash(int startValue, Object value) {
        // Multiply-then-add step; null adds 0, so combineHash(17, null) is 629.
        int result = 37 * startValue;
        if (value != null) {
            startValue = value.hashCode();
        } else {
            startValue = 0;
        }
        return result + startValue;
    }
}
