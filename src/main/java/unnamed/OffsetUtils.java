/*
 * Treats a long as a packed 2D offset: getX reads the float in the high 32 bits and getY reads the
 * one in the low 32 bits. Unspecified, a NaN pair, marks a missing offset. getX and getY throw on
 * it, and toDisplayString prints a fixed label for it.
 */
package unnamed;

public final class OffsetUtils {
    public static final long Infinite;
    public static final long Unspecified;
    public static final int Zero;

    /**
     * Compares the packed bits, so Unspecified equals itself even though NaN != NaN when compared
     * as floats.
     */
    public static final boolean isEqual(long first, long second) {
        return first == second;
    }

    static {
        Zero = 0;
        OffsetPacker.pack(0.0f, 0.0f);
        Infinite = OffsetPacker.pack(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY);
        Unspecified = OffsetPacker.pack(Float.NaN, Float.NaN);
    }

    public static final float getX(long offset) {
        if (offset == Unspecified) {
            throw new IllegalStateException("Offset is unspecified".toString());
        }
        return Float.intBitsToFloat((int) (offset >> 32));
    }

    public static final float getY(long offset) {
        if (offset == Unspecified) {
            throw new IllegalStateException("Offset is unspecified".toString());
        }
        return Float.intBitsToFloat((int) (offset & 4294967295L));
    }

    public static String toDisplayString(long offset) {
        // Each coordinate is printed through FormatUtils.formatRounded, in the form Offset(x, y).
        return offset != Unspecified ? StringHelpers.newBuilderFrom("Offset(").append(FormatUtils.formatRounded(getX(offset))).append(", ").append(FormatUtils.formatRounded(getY(offset))).append(')').toString() : "Offset.Unspecified";
    }
}
